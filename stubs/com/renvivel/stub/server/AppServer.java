/*
 * Stand-in for the app's own server (the one that answers /service/V2/init and every URL of its
 * reply). A plain JDK HTTP server on 127.0.0.1 with in-memory state; each feature adds its
 * endpoints through on(group, name, endpoint) from its own class.
 */
package com.renvivel.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AppServer
{
    /** Every URL group of the init reply and its operation names (Key.Init.Response). */
    static final String[][] GROUPS = {
        {"user", "registerPhone verifyPhone changePhoneNo changePasswordByPhoneNo getSMSVerificationCode checkUniqueId usearch signIn signInCLByPhone getCLAccountToken signInCl forgetPassword signInCL changeInterestBrands listInterestBrands createCLAccount createCLAccountByPhone changeEmail blockUser unblockUser listBlockedUser reportUser bindAccount listBinding unbindAccount updateUser updateDevice userInfo signOut listFollower listFollowing followUser unfollowUser isinlive changePassword listByType listDefaultCover listByLookSource deleteUser listByBadgeType"},
        {"event", "listBrandEvent getBrandEventInfo joinEvent redeemEventProd listBeautyBuzz getBeautyBuzzInfo listEventUser viewEventDetail getReceiveUserInfo"},
        {"social", "userHomepage getBanner findingPage"},
        {"feed", "listMyFeed"},
        {"post", "createSubPost deleteSubPost listSubPost updateSubPost createPosts updatePosts queryCompletePostById listLookPostByUser queryPostById createComment createPost updatePost deletePost reportInappropriate listPostByUser listPostByTopKeyword listComment deleteComment updateComment listLike listTrending shareOutToFacebook listPostByCircle listLikedTarget listRelatedPost listCircleIn listRecircleIn listPostByLookType listPostPhoto like unlike listHoroscope circleInPost"},
        {"product", "listPriceRange listPriceRangAndName listProducts listBrands listBrandIndexs listTypes queryProdStore addToCollection removeFromCollection userCollection createComment listComment updateComment deleteComment queryProdInfo reportProdComment queryProdInfoByBarcode listProdByText listProductFeatureByUser"},
        {"look", "listLookByType listLookType lookShare queryLookById createLook likeLook addDownloadCount listFeaturedLook"},
        {"search", "listTopPostKeyword listPostKeywordSuggestion searchPost listRecentKeywordByUserId removeRecentKeywordByUserId listTopPostTag listPostTagSuggestion searchPostByTag listPeopleSuggestion searchPeople listCircleSuggestion searchCircle"},
        {"message", "sendMsg joinRoom"},
        {"notify", "listNotify listNotifyReference setNotifyReaded getNotifySetting setNotifySetting checkNewNotify"},
        {"file", "uploadFile downloadFile"},
        {"circle", "listCircle getCircleInfo createCircle updateCircle deleteCircle followCircle unfollowCircle listCircleByUser listFollowerByCircle listCircleTagGroup listCircleType"},
        {"contest", "contestList contestInfo createSubmission sharePost reportPost deletePost votePost queryVoteStatus"},
        {"payment", "listPackage p2g listP2gPackage createOrder createwepayorder orderNotify createalipayorder statistic"},
        {"live", "changeLive createLive stopLive heartBeat listLiveByFollow listLiveByUser joinLive listLiveUsers listLiveByRecommend shareLive getLive setLiveVisible deleteLive shutupUser shutupOpen isshutup systemnotify livemgr getuser getmgruser giftInfo buyBullet buyGift"},
        {"campaign", "listGroup"},
        {"sys", "pushDeviceInfo"},
    };

    /** One operation: reads the request, returns the object sent back as JSON. */
    public interface Endpoint
    {
        Object handle(Request request) throws Failure;
    }

    /** Ends a request with an HTTP status other than 200; the client reports it as the error code. */
    public static class Failure extends Exception
    {
        public final int status;

        public Failure(int status, String message)
        {
            super(message);
            this.status = status;
        }
    }

    /** Query and form parameters of one request, and the uploaded file of a multipart body. */
    public static class Request
    {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] file;
        public String fileName;
        public String fileMimeType;

        Request(String path)
        {
            this.path = path;
        }

        public String get(String name)
        {
            return params.get(name);
        }

        public String require(String name) throws Failure
        {
            String value = params.get(name);
            if (value == null || value.isEmpty())
                throw new Failure(400, "missing " + name);
            return value;
        }

        public long getLong(String name, long fallback) throws Failure
        {
            String value = params.get(name);
            if (value == null || value.isEmpty())
                return fallback;
            try
            {
                return Long.parseLong(value);
            }
            catch (NumberFormatException e)
            {
                throw new Failure(400, "bad " + name);
            }
        }

        public long requireLong(String name) throws Failure
        {
            require(name);
            return getLong(name, 0);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Where the website of the init reply's misc is served. */
    static final String WEBSITE = "/website";

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> paths = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;
    private String baseUrl;
    /** The users, tokens and follows that every feature's endpoints share. */
    public final Users users = new Users(this);
    public final Broadcasts broadcasts = new Broadcasts(this).register();
    /** Gold, points, packages and orders (the payment group). */
    public final Payments payments = new Payments(this).register();
    public final Feedbacks feedbacks = new Feedbacks(this).register();
    public final PushDevices pushDevices = new PushDevices(this).register();
    /** Posts, comments, likes and contest entries. */
    public final Posts posts = new Posts(this).register();
    /** E-mail accounts and their validation. */
    public final EmailAccounts emailAccounts = new EmailAccounts(this);
    /** The rooms' audiences, message logs and gifts. */
    public final Lives lives = new Lives(this);
    /** The users' circles, which posts are published to. */
    public final Circles circles = new Circles(this).register();

    /** Registers one operation; its URL in the init reply is {base}/service/V2/{group}/{name}. */
    public void on(String group, String name, Endpoint endpoint)
    {
        endpoints.put(group + "/" + name, endpoint);
    }

    /** Registers a GET address outside the service groups: every path that starts with the prefix. */
    public void onPath(String prefix, Endpoint endpoint)
    {
        paths.put(prefix, endpoint);
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    public String getInitUrl()
    {
        return baseUrl + "/service/V2/init";
    }

    /** Starts on 127.0.0.1 at the given port, or at a free one when port is 0. */
    public AppServer start(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        users.register();
        new Files(this).register();
        new PhoneSignIn(this).register();
        emailAccounts.register();
        new UserLives(this).register();
        lives.register();
        new Discover(this).register();
        new Reports(this).register();
        server.start();
        return this;
    }

    public void stop()
    {
        if (server != null)
            server.stop(0);
    }

    /** The reply of /service/V2/init: each URL group points back at this server. */
    Map<String, Object> initReply()
    {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "OK");
        reply.put("imgPath", baseUrl + "/file/");
        // The app init (NetworkApp.initApp) reads the same reply: its feedback page is here.
        reply.put("feedbackdomain", feedbacks.domain());
        // Links that hold this address after the scheme's ':' open outside as the app's own deep
        // links (ActivityLauncher2.openLink); other links, like the website, in its web viewer.
        Map<String, String> misc = new LinkedHashMap<>();
        misc.put("deeplink", baseUrl + "/ybc/");
        misc.put("bcWebsiteUrl", baseUrl + WEBSITE);
        reply.put("misc", misc);
        for (String[] group : GROUPS)
        {
            Map<String, String> urls = new LinkedHashMap<>();
            for (String name : group[1].split(" "))
                urls.put(name, baseUrl + "/service/V2/" + group[0] + "/" + name);
            if (group[0].equals("message"))
                urls.put("host", baseUrl);
            reply.put(group[0], urls);
        }
        return reply;
    }

    String fileUrl(String id)
    {
        return baseUrl + "/file/" + id;
    }

    boolean hasFile(String id)
    {
        return files.containsKey(id);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    String storeFile(String id, byte[] data)
    {
        files.put(id, data);
        return fileUrl(id);
    }

    private void serve(HttpExchange exchange) throws IOException
    {
        try
        {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(WEBSITE))
            {
                send(exchange, 200, "text/html; charset=utf-8", websitePage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/file/"))
            {
                byte[] data = files.get(path.substring("/file/".length()));
                send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
                return;
            }
            Request request = new Request(path);
            parseParams(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            Object reply;
            Endpoint pathEndpoint = null;
            for (Map.Entry<String, Endpoint> entry : paths.entrySet())
                if (path.startsWith(entry.getKey()))
                    pathEndpoint = entry.getValue();
            if (path.equals("/service/V2/init"))
            {
                reply = initReply();
            }
            else if (pathEndpoint != null)
            {
                reply = pathEndpoint.handle(request);
            }
            else
            {
                Endpoint endpoint = path.startsWith("/service/V2/") ? endpoints.get(path.substring("/service/V2/".length())) : null;
                if (endpoint == null)
                    throw new Failure(404, "no endpoint " + path);
                reply = endpoint.handle(request);
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
        catch (Failure e)
        {
            send(exchange, e.status, GSON.toJson(Map.of("status", "Error", "message", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    /** The service's website: a plain page naming what the server holds. */
    private String websitePage()
    {
        return "<html><head><title>Live makeup</title></head><body><h1>Live makeup</h1><p>"
                + users.ids().size() + " users, " + broadcasts.all().size() + " lives, " + posts.mainPostIds().size()
                + " posts.</p></body></html>";
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException
    {
        send(exchange, status, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    static void parseParams(String raw, Map<String, String> into)
    {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException
    {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0)
            return;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data"))
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), request);
        else
            parseParams(new String(body, StandardCharsets.UTF_8), request.params);
    }

    /** Splits a multipart body: text parts become parameters, a part with a filename the file. */
    private static void parseMultipart(byte[] body, String boundary, Request request)
    {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary))
        {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null)
            {
                request.file = content.getBytes(StandardCharsets.ISO_8859_1);
                request.fileName = fileName;
                int typeAt = headers.indexOf("Content-Type:");
                request.fileMimeType = typeAt < 0 ? null : headers.substring(typeAt + 13).trim().split("\r\n")[0];
            }
            else if (name != null)
            {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name)
    {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0)
            return null;
        int start = at + key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone: java ... AppServer [port] */
    public static void main(String[] args) throws IOException
    {
        AppServer server = new AppServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server stand-in at " + server.getInitUrl());
    }
}
