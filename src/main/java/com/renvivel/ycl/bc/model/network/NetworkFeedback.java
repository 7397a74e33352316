package com.renvivel.ycl.bc.model.network;

import android.net.Uri;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Sends the user's feedback, with its attached images, to the feedback page of the feedback
 * domain that the app init reply names (NetworkApp.getFeedbackUrl()).
 */
public class NetworkFeedback
{
    /**
     * What the feedback screens are opened for; travels as an intent extra.
     */
    public static class FeedbackConfig implements Serializable
    {
        public String product;
    }

    /**
     * The text, reply address and attachments the user wrote.
     */
    public static class Feedback
    {
        public String desc;
        public String email;
        public ArrayList<NetworkFile.UploadFile> attachment;
    }

    public static class FeedbackResult extends Model
    {
        public String status;
    }

    public static BackgroundTask<?, ?, FeedbackResult> feedback(final String feedbackType, final Feedback feedback)
    {
        return new BackgroundTask<Void, Void, FeedbackResult>()
        {
            @Override
            protected FeedbackResult doInBackground(Void param)
            {
                String url = NetworkApp.getFeedbackUrl();
                if (url == null)
                {
                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                    return null;
                }
                long start = System.currentTimeMillis();
                int code = -1;
                try
                {
                    String boundary = UUID.randomUUID().toString();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    NetworkFile.field(body, boundary, "product", NetworkApp.CurrentProduct);
                    NetworkFile.field(body, boundary, "type", feedbackType);
                    NetworkFile.field(body, boundary, "desc", feedback.desc);
                    NetworkFile.field(body, boundary, "email", feedback.email);
                    if (feedback.attachment != null)
                    {
                        for (NetworkFile.UploadFile file : feedback.attachment)
                        {
                            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"" + file.name + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                            body.write(file.fileBean);
                            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));

                    NetworkManager.Result result = NetworkFile.postMultipart(url, boundary, body);
                    code = result.code;
                    if (code != HttpURLConnection.HTTP_OK)
                    {
                        reportError(code);
                        return null;
                    }
                    return Model.parseFromJSON(FeedbackResult.class, result.body);
                }
                catch (Exception e)
                {
                    DebugLog.error("feedback: " + e);
                    reportError(code);
                    return null;
                }
                finally
                {
                    NetworkManager.addHistory(new NetworkManager.HttpLog(Uri.parse(url), code, System.currentTimeMillis() - start));
                }
            }
        }.executeOnExecutor(NetworkManager.LIMITED_TASK_EXECUTOR, null);
    }
}
