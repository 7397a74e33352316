/*
 * Loading goes through a hidden WebView. On the first page-finished event its rendered markup is
 * fetched with JavaScript, unquoted, and parsed on a single worker thread. Parsing reads the meta
 * tags, the title tag and the img tags, then reports the text once. It then downloads the images
 * in page order and reports each decoded one as a ShareInItem, and ends with the count delivered.
 * cancel sets a flag that stops parsing before it starts or between downloads.
 */
package com.renvivel.ycl.bc.utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivel.utility.DebugLog;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a web page shared into the app: the page loads in a hidden WebView, and its markup gives
 * the title, the description and the images, handed to the listener one ShareInItem per image.
 */
public class ShareInXmlParser
{
    /**
     * Told on a worker thread.
     */
    public interface Listener
    {
        void onShareInfo(ShareInItem info);

        void onTextInfo(TextInfo guide, TextInfo note);

        void onParseDone(int count);
    }

    /**
     * A text block of the page, as HTML.
     */
    public static class TextInfo
    {
        public final String content;

        public TextInfo(String content)
        {
            this.content = content;
        }
    }

    /**
     * Counts only images that decoded, so a page with twelve sources where three fail can still
     * give nine items.
     */
    private static final int MAX_IMAGES = 9;
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Group 1 is the property or name, group 2 the content. A tag matches only when property or
     * name comes before content.
     */
    private static final Pattern META = Pattern.compile("<meta\\s+[^>]*(?:property|name)=[\"']([^\"']+)[\"'][^>]*content=[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the src as written, often relative; download resolves it against the page url.
     */
    private static final Pattern IMG = Pattern.compile("<img\\s+[^>]*src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final Activity activity;
    private final Listener listener;
    private final WebView webView;
    /**
     * One worker thread, so parses run one after another and the image downloads stay off the UI
     * thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because cancel sets it on the caller's thread while parse reads it on the worker.
     */
    private volatile boolean cancelled = false;
    private String url;

    public ShareInXmlParser(Activity activity, Listener listener, WebView webView)
    {
        this.activity = activity;
        this.listener = listener;
        this.webView = webView;
    }

    /**
     * Loads url into the web view; when the page has loaded its markup is read.
     */
    public void load(String url, boolean clearCache)
    {
        this.url = url;
        // Cleared so a parser cancelled earlier can load again.
        cancelled = false;
        if (clearCache)
        {
            webView.clearCache(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()
        {
            // Each load installs a new client, so this flag resets per load; pages that report
            // finishing more than once are parsed only the first time.
            private boolean finished = false;

            @Override
            public void onPageFinished(WebView view, String finishedUrl)
            {
                if (finished)
                {
                    return;
                }
                finished = true;
                // Reads the document as it stands in the DOM after the page loaded, not the bytes
                // first downloaded.
                view.evaluateJavascript("document.documentElement.outerHTML", new ValueCallback<String>()
                {
                    @Override
                    public void onReceiveValue(final String value)
                    {
                        // The value arrives on the UI thread, so parsing and downloading move to
                        // the executor.
                        executor.execute(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                parse(unquote(value));
                            }
                        });
                    }
                });
            }
        });
        webView.loadUrl(url);
    }

    public void cancel()
    {
        cancelled = true;
    }

    /**
     * evaluateJavascript hands the string as a JSON literal.
     */
    static String unquote(String value)
    {
        try
        {
            // Wrapping the JSON string literal in brackets lets JSONArray decode it; for example
            // "\"<b>hi</b>\"" becomes <b>hi</b>.
            return new JSONArray("[" + value + "]").getString(0);
        }
        catch (Exception e)
        {
            // Text that is not valid JSON is parsed as it came.
            return value;
        }
    }

    void parse(String html)
    {
        if (html == null || cancelled)
        {
            return;
        }
        String title = null, description = null;
        Set<String> images = new LinkedHashSet<>();
        Matcher matcher = META.matcher(html);
        while (matcher.find())
        {
            // Lower-cased so OG:Title and og:title match alike.
            String name = matcher.group(1).toLowerCase();
            if (name.equals("og:title"))
            {
                title = matcher.group(2);
            }
            else if (name.equals("og:description") || name.equals("description") && description == null)
            {
                description = matcher.group(2);
            }
            else if (name.equals("og:image"))
            {
                // The LinkedHashSet keeps first-seen order and drops repeats, so og:image entries
                // come before img sources.
                images.add(matcher.group(2));
            }
        }
        matcher = TITLE.matcher(html);
        // The title tag is used only when no og:title was found.
        if (title == null && matcher.find())
        {
            title = matcher.group(1).trim();
        }
        matcher = IMG.matcher(html);
        while (matcher.find())
        {
            images.add(matcher.group(1));
        }
        // Sent before any image, with empty strings for a missing title or description.
        listener.onTextInfo(new TextInfo(title == null ? "" : title), new TextInfo(description == null ? "" : description));

        int count = 0;
        for (String src : images)
        {
            // Cancelling stops between downloads; a download already running finishes first.
            if (cancelled || count >= MAX_IMAGES)
            {
                break;
            }
            Bitmap bitmap = download(Uri.parse(url).buildUpon().build(), src);
            if (bitmap != null)
            {
                ShareInItem info = new ShareInItem(this);
                info.title = title == null ? "" : title;
                info.summary = description == null ? "" : description;
                info.link = url;
                info.image = bitmap;
                listener.onShareInfo(info);
                ++count;
            }
        }
        // Also called after a cancel partway through, with the number delivered so far.
        listener.onParseDone(count);
    }

    private static Bitmap download(Uri page, String src)
    {
        // Resolves src against the page, so page /a/b.html with src img/c.png gives /a/img/c.png;
        // the stream closes when the block ends.
        try (InputStream in = new URL(new URL(page.toString()), src).openStream())
        {
            // Returns null for data that is not an image, which parse skips.
            return BitmapFactory.decodeStream(in);
        }
        catch (Exception e)
        {
            DebugLog.error("ShareInXmlParser image: ", src, " ", e);
            // Any failure, a malformed src included, gives null and the image is skipped.
            return null;
        }
    }
}
