// Stand-in for the app's HTTP API server, which can't be had here: a small working replacement on
// 127.0.0.1. Its data (profiles, gifts, goods, the signed-in account) comes from data.json beside
// this file; what the user does (swipes, blocks, visits, orders, messages) is kept in memory. Each
// route answers from that data and the request. The app's ApiService paths are routed as the
// opaque strings they are, read from its annotations; the IM replacement's routes are under /im/.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import app.network.api.ApiService;
import app.remote.model.ResponsesBean;
import retrofit2.http.POST;

public class ApiServer {
    public static final int DEFAULT_PORT = 8089;

    /** Thrown by a route to answer with a server error code. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: the caller's user id (header uid), its JSON body and its raw bytes. */
    public static class Call {
        public final String uid;
        public final JsonObject body;
        public final byte[] raw;

        Call(String uid, JsonObject body, byte[] raw) {
            this.uid = uid;
            this.body = body;
            this.raw = raw;
        }

        /** The JSON body read into one of the app's request classes. */
        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    public interface Route {
        Object answer(Call call);
    }

    static final Gson GSON = new Gson();

    public final Store store;
    public final String baseUrl;
    private final HttpServer http;
    private final Map<String, Route> apiRoutes = new HashMap<>();
    private final Map<String, Route> plainRoutes = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer server = start(port);
        System.out.println("API replacement on " + server.baseUrl);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(Store.load(), baseUrl);
        Routes.register(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Routes the ApiService method of that name; its path is read from the method's @POST. */
    void api(String method, Route route) {
        for (Method m : ApiService.class.getMethods()) {
            if (m.getName().equals(method)) {
                apiRoutes.put(m.getAnnotation(POST.class).value(), route);
                return;
            }
        }
        throw new IllegalArgumentException("ApiService has no " + method);
    }

    /** Routes a path outside ApiService (the IM replacement, the sign-in stand-in); answers plain JSON. */
    void plain(String path, Route route) {
        plainRoutes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(exchange, path.substring(1));
                return;
            }
            byte[] raw = readAll(exchange.getRequestBody());
            Call call = new Call(exchange.getRequestHeaders().getFirst("uid"), parse(raw), raw);
            Route route = apiRoutes.get(path);
            if (route != null) {
                ResponsesBean<Object> reply = new ResponsesBean<>();
                try {
                    reply.data = route.answer(call);
                    reply.message = "ok";
                } catch (ApiError e) {
                    reply.num = e.code;
                    reply.message = e.getMessage();
                }
                send(exchange, 200, GSON.toJson(reply));
            } else if ((route = plainRoutes.get(path)) != null) {
                send(exchange, 200, GSON.toJson(route.answer(call)));
            } else {
                send(exchange, 404, "{}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{}");
        }
    }

    private static JsonObject parse(byte[] raw) {
        if (raw.length == 0 || raw[0] != '{') {
            return new JsonObject();
        }
        return JsonParser.parseReader(new InputStreamReader(
                new java.io.ByteArrayInputStream(raw), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        byte[] uploaded = store.uploads.get(name);
        InputStream in = uploaded != null ? new java.io.ByteArrayInputStream(uploaded)
                : ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            send(exchange, 404, "");
            return;
        }
        byte[] bytes = readAll(in);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
