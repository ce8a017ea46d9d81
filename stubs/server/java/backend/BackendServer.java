// Stand-in for the app's backend server (stubs/server): a small working server for every
// ApiService call, on the JDK's HTTP server, speaking the app's protocol. Each POST carries one
// form field, keyValue, holding the JSON body encrypted with app.crypto.Crypto (key: system property
// zhiliao.cryptoKey, else Crypto's default); the Cookie header "guid=<guid>[; extra=<value>]" names
// the caller; the reply is a ResultBean whose result, on status 1, is sent encrypted the same way
// (EncryptionInterceptor decrypts it and parses a leading { or [ as JSON). Data lives in memory.
// Also here: the sign-in service (GET /sns/oauth2/access_token, GET /sns/userinfo), the upload
// SDK's form upload (POST /upload, or POST /), the image domain (GET /files/<key>) and the web
// pages the app opens from the base URL (GET /<name>.html, from stubs/server/resources).
// Run: java backend.BackendServer, on 127.0.0.1 at system property zhiliao.serverPort (8080).
package backend;

import app.crypto.Crypto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String PORT_PROPERTY = "zhiliao.serverPort";
    public static final String UPLOAD_PATH = "/upload";
    public static final String FILES_PATH = "/files/";
    public static final String OAUTH_PATH = "/sns/oauth2/access_token";
    public static final String USERINFO_PATH = "/sns/userinfo";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private interface Route {
        Reply handle(Request r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Accounts accounts = new Accounts();
    private final SyncData sync = new SyncData();
    private final Uploads uploads = new Uploads();
    private final SignIn signIn = new SignIn();
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);

        route("User/PostUserRegister", accounts::register);
        route("User/PostUserLogin", accounts::login);
        route("User/PostUserInfo", accounts::userInfo);
        route("User/PostSendCode", accounts::sendCode);
        route("User/PostBindSendCode", accounts::sendBindCode);
        route("User/PostVerifCode", accounts::checkCode);
        route("User/PostSetPassword", accounts::setPassword);
        route("User/PostUpdatePassword", accounts::updatePassword);
        route("User/PostVerifyPassword", accounts::verifyPassword);
        route("User/PostUpdateNickname", accounts::updateNickname);
        route("User/PostUpdateAvatarUrl", accounts::updateAvatarUrl);
        route("User/PostBind", accounts::bind);
        route("User/PostUnBund", accounts::unbind);
        route("User/PostChangeEmail", accounts::changeEmail);
        route("User/PostUserCancel", r -> {
            Reply reply = accounts.cancel(r);
            if (reply.status == 1) sync.dropUser(r.guid);
            return reply;
        });
        route("User/PostUpdatePrivacyPwd", accounts::updatePrivacyPwd);
        route("User/PostRemovePrivacyPwd", accounts::removePrivacyPwd);
        route("Pay/PostAmountByAndroid", accounts::amount);
        route("Pay/PostAliPay", accounts::order);
        route("SysSetting/PostNotification", accounts::notifications);
        route("SysSetting/PostSetReading", accounts::setReading);
        route("SysSetting/PostUnReadCount", accounts::unreadCount);
        route("SysSetting/PostOpinion", accounts::opinion);
        route("SysSetting/PostInsertIDFA", accounts::install);
        route("QiniuManage/PostQiniuOperation", r -> Reply.ok("", uploads.tokens()));
        route("Event/PostDetailedList", member(sync::detailedLists));
        route("Event/PostInsertDetailedList", member(sync::insertList));
        route("Event/PostUpdateDetailedList", member(sync::updateList));
        route("Event/PostDeleteDetailedList", member(sync::deleteList));
        route("Ver2Event/v2PostAddEvent", member(sync::addEvent));
        route("Ver2Event/v2PostEditEvent", member(sync::editEvent));
        route("Ver2Event/v2PostDeleteEvents", member(sync::deleteEvents));
        route("Ver2Event/v2PostFetchEventChanges", member(sync::eventChanges));
        route("Ver2Event/v2PostChangeEventPriorityLevel", member(sync::changePriority));
        route("Ver2Event/v2PostChangeEventDetailedList", member(sync::changeDetailedList));
        route("Ver2Event/v2PostAddChildEvent", member(sync::addChildEvent));
        route("Ver2Event/v2PostEditChildEvent", member(sync::editChildEvent));
        route("Ver2Event/v2PostDelChildEvents", member(sync::deleteChildEvents));
        route("Ver2Event/v2PostFetchChildEventChanges", member(sync::childEventChanges));
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free port (see port()).
     */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The address to give the app's base-URL setting (zhiliao.baseUrl), with its closing slash.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.parseInt(System.getProperty(PORT_PROPERTY, "8080")));
        System.out.println("[backend] listening on " + server.baseUrl());
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    // ---- test hooks ----

    /**
     * Makes the account a member: vipType as User reads it (1/5 month, 3/6 year, 4 permanent,
     * 7 trial), endDate in the app's yyyyMMddHHmmss form. False for an unknown guid.
     */
    public synchronized boolean markPaid(String guid, int vipType, String endDate) {
        return accounts.markPaid(guid, vipType, endDate);
    }

    /**
     * The code now pending for the address, or null.
     */
    public synchronized String lastCode(String email) {
        return accounts.lastCode(email);
    }

    /**
     * A notification for one user, or for everyone when toUserGuid is null or "". Returns its id.
     */
    public synchronized int addNotification(String toUserGuid, int type, String title, String content, String url) {
        return accounts.addNotification(toUserGuid, type, title, content, url);
    }

    public synchronized List<JsonObject> opinions() {
        return accounts.opinions();
    }

    public synchronized List<JsonObject> installs() {
        return accounts.installs();
    }

    public synchronized List<JsonObject> orders() {
        return accounts.orders();
    }

    public synchronized List<JsonObject> cancellations() {
        return accounts.cancellations();
    }

    /**
     * A one-time sign-in service code standing for the union id, to hand to the app's sign-in
     * entry as the service would.
     */
    public synchronized String signInCode(String unionId) {
        return signIn.issueCode(unionId);
    }

    /**
     * The bytes uploaded under the key, or null.
     */
    public synchronized byte[] file(String key) {
        return uploads.file(key);
    }

    // ---- HTTP ----

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    private Route member(Route route) {
        return r -> accounts.exists(r.guid) ? route.handle(r) : Reply.NO_USER;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith(FILES_PATH)) {
                String key = path.substring(FILES_PATH.length());
                byte[] data;
                String type;
                synchronized (this) {
                    data = uploads.file(key);
                    type = uploads.type(key);
                }
                if (data == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, type, data);
                }
            } else if (method.equals("GET") && path.endsWith(".html")) {
                try (InputStream page = BackendServer.class.getResourceAsStream("pages" + path.substring(path.lastIndexOf('/')))) {
                    if (page == null) {
                        send(exchange, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "text/html; charset=utf-8", read(page));
                    }
                }
            } else if (method.equals("GET") && path.equals(OAUTH_PATH)) {
                JsonObject answer;
                synchronized (this) {
                    answer = signIn.oauth(query(exchange.getRequestURI().getRawQuery()));
                }
                sendJson(exchange, 200, answer);
            } else if (method.equals("GET") && path.equals(USERINFO_PATH)) {
                JsonObject answer;
                synchronized (this) {
                    answer = signIn.userInfo(query(exchange.getRequestURI().getRawQuery()));
                }
                sendJson(exchange, 200, answer);
            } else if (method.equals("POST") && (path.equals(UPLOAD_PATH) || path.equals("/"))) {
                byte[] body = read(exchange.getRequestBody());
                Uploads.Result result;
                synchronized (this) {
                    result = uploads.upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                }
                exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
                sendJson(exchange, result.code, result.json);
            } else {
                api(exchange, method, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Paths are matched on their last two segments, so a base URL with a path prefix also works.
     */
    private void api(HttpExchange exchange, String method, String path) throws IOException {
        String[] segments = path.split("/");
        Route route = segments.length >= 2
                ? routes.get(segments[segments.length - 2] + "/" + segments[segments.length - 1]) : null;
        if (route == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such call".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!method.equals("POST")) {
            send(exchange, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The body is a form whatever Content-Type says: JsonHeaderInterceptor labels it JSON.
        String encrypted = query(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)).get("keyValue");
        String plain = encrypted == null ? "" : Crypto.decrypt(encrypted);
        JsonObject body = null;
        try {
            JsonElement parsed = plain.isEmpty() ? null : JsonParser.parseString(plain);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            body = null;
        }
        Reply reply;
        if (body == null) {
            reply = Reply.fail("请求无法解析");
        } else {
            Request request = new Request(body, exchange.getRequestHeaders().getFirst("Cookie"),
                    exchange.getRequestHeaders().getFirst("Host"));
            synchronized (this) {
                reply = route.handle(request);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", reply.status);
        out.addProperty("message", reply.message);
        if (reply.result != null && !reply.result.isJsonNull()) {
            String result = reply.result.isJsonPrimitive() ? reply.result.getAsString() : GSON.toJson(reply.result);
            // An empty string would not decrypt back to anything, so it goes as it is.
            out.addProperty("result", reply.status == 1 && !result.isEmpty() ? Crypto.encrypt(result) : result);
        }
        sendJson(exchange, 200, out);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return values;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
