/*
 * Stand-in for the app's feedback page ({feedbackdomain}/prog/support/app/feedback.jsp, a
 * multipart POST of product, type, desc, email and attachment files). The feedback domain that
 * the app init reply should name is domain(); the page answers {"status":"OK"} and keeps what
 * was sent. A feedback without text is refused (400).
 */
package com.renvivel.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Feedbacks
{
    static final String PAGE = "prog/support/app/feedback.jsp";

    private final AppServer server;
    private final List<Map<String, Object>> received = new ArrayList<>();

    Feedbacks(AppServer server)
    {
        this.server = server;
    }

    Feedbacks register()
    {
        server.on("feedback", PAGE, this::feedback);
        return this;
    }

    /** The feedback domain: {domain}/prog/support/app/feedback.jsp is this page. */
    public String domain()
    {
        return server.getBaseUrl() + "/service/V2/feedback";
    }

    /** The feedbacks received so far, oldest first. */
    public synchronized List<Map<String, Object>> received()
    {
        return new ArrayList<>(received);
    }

    private synchronized Object feedback(AppServer.Request r) throws AppServer.Failure
    {
        String desc = r.get("desc");
        if (desc == null || desc.trim().isEmpty())
            throw new AppServer.Failure(400, "empty feedback");
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("product", r.get("product"));
        feedback.put("type", r.get("type"));
        feedback.put("desc", desc);
        feedback.put("email", r.get("email"));
        feedback.put("attachmentName", r.fileName);
        feedback.put("attachmentSize", r.file == null ? 0 : r.file.length);
        received.add(feedback);
        return Map.of("status", "OK");
    }
}
