/*
 * Stand-in for the app's own backend server (not in this repository and not to be had): a small
 * working replacement that runs on loopback (127.0.0.1, a free port). The app reaches it only
 * through HttpConfig.setRootUrl2(server.rootUrl()). Every request is a form POST; every answer is
 * HTTP 200 with {"code":..,"msg":..,"data":..} (its web pages and pictures aside). State is kept in memory (Store).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ApiServer {

    /** Answers one path; several tags that share a path are told apart by their params. */
    public interface Handler {
        Reply handle(Call call);
    }

    /** One request as the server received it. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        final Store store;

        Call(String path, Map<String, String> params, Map<String, byte[]> files, Store store) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.store = store;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null || "null".equals(value) ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user, or null when the token is missing, unknown or expired. */
        public Store.User user() {
            return store.userByToken(param("token"));
        }

        /** The answer when user() is null: 998 without a token, 4 (expired) with one the server doesn't know. */
        public Reply signedOut() {
            return param("token").isEmpty() ? Reply.fail(998, "用户没有登录") : Reply.tokenExpired();
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    /** The envelope every answer has. */
    public static class Reply {
        public final int code;
        public final String msg;
        public final Object data;
        /** Sent without the envelope: data is the whole body and code the HTTP status. */
        final boolean raw;

        public Reply(int code, String msg, Object data) {
            this(code, msg, data, false);
        }

        private Reply(int code, String msg, Object data, boolean raw) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.raw = raw;
        }

        /** An answer of a host that is not the app's API (the file storage the upload SDK talks to). */
        public static Reply raw(int status, Object body) {
            return new Reply(status, null, body, true);
        }

        public static Reply ok(Object data) {
            return new Reply(0, "ok", data);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }

        /** Code 4: the app treats it as an expired token and signs the user out. */
        public static Reply tokenExpired() {
            return new Reply(4, "登录已过期，请重新登录", null);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The picture behind every image address the server hands out (img/...): one plain placeholder. */
    private static final byte[] PICTURE = placeholderPicture();

    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private HttpServer http;

    /** Starts a server with every API group registered, on 127.0.0.1 and a free port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        Apis.registerAll(server);
        server.listen();
        return server;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A web page the server hands out as it is (HTML), at a path such as "html/question.html". */
    public void page(String path, String html) {
        pages.put(path, html);
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Every request received so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request received on a path (e.g. "order/v1.0/cancel"), or null. */
    public Call lastCall(String path) {
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (pages.containsKey(path)) {
            byte[] html = pages.get(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
            return;
        }
        // an img/ address's placeholder, or a file the storage keeps asked for at its download host
        // (the test host sends that host's requests here)
        byte[] picture = path.startsWith("img/") ? PICTURE : QiniuApi.download(store, exchange.getRequestHeaders().getFirst("Host"), path);
        if (picture != null) {
            exchange.getResponseHeaders().set("Content-Type", path.startsWith("img/") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params, files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(path, params, files, store);
        calls.add(call);
        Handler handler = routes.get(path);
        Reply reply;
        try {
            reply = handler == null ? Reply.fail(404, "no such api: " + path) : handler.handle(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(500, "server error: " + e);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", reply.code);
        envelope.put("msg", reply.msg);
        envelope.put("data", reply.data);
        byte[] out = GSON.toJson(reply.raw ? reply.data : envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.raw ? reply.code : 200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] placeholderPicture() {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0x93D1AC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(key, value);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
