/*
 * Stand-in for the app's backend: the REST API at core.BuildConfig.URL_BASE and the socket.io server
 * that app/util/SocketUtil connects to, neither of which can be reached here. A small server of its
 * own (JDK HttpServer with Gson; socket.io through netty-socketio), state in memory, loaded at start
 * from stubs/backend/seed.json. Compiled with the tests only; started as the README says.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: routing, the token check, the {status, message, code, result} envelope, uploads
 * and files, and the socket.io server. What each endpoint does with the state is in {@link Store}.
 */
public class BackendServer {

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An error answer: the HTTP status and a message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body that is not the JSON envelope (files, the integration's HTML). */
    static class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static class Request {
        String method;
        String path;
        Matcher match;
        Map<String, String> query = new HashMap<>();
        HttpExchange exchange;
        byte[] body;
        String token;
        JsonObject workspace;
        JsonObject user;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        /** A query parameter that holds JSON (requestOptions, filters, paginate...), or null. */
        JsonObject queryJson(String name) {
            String value = query.get(name);
            JsonElement parsed = value == null ? null : JsonParser.parseString(value);
            return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private SocketIOServer socket;

    public BackendServer(String seedJson) {
        store = new Store(JsonParser.parseString(seedJson).getAsJsonObject());
        Store s = store;
        // Sign-in screens: no token yet.
        route("POST", "auth/login", false, s::login);
        route("GET", "users/all", false, s::userWorkspaces);
        route("POST", "users/password/request", false, s::requestPassword);
        route("GET", "workspaces/module-roles/configurations", true, s::configurations);
        route("GET", "workspaces/([^/]+)", false, s::workspace);
        route("GET", "workspaces/([^/]+)/([^/]+)", false, s::workspaceEmail);
        route("GET", "files/([^/]+)/(\\d+)(/.*)?", false, this::file);
        // Everything else needs the token of a live session.
        route("POST", "auth/logout", true, s::logout);
        route("GET", "users/roles", true, r -> s.list(r, "roles"));
        route("PUT", "users/password", true, s::changePassword);
        route("PUT", "users/(\\d+)/devices", true, s::device);
        route("POST", "maps/upsert-location", true, s::location);
        route("GET", "minicruds", true, s::minicruds);
        route("GET", "service-orders", true, s::orders);
        route("GET", "service-orders/list", true, s::orders);
        route("POST", "service-orders", true, s::createOrder);
        route("PUT", "service-orders/(\\d+)", true, s::assignOrder);
        route("POST", "service-orders/(\\d+)/events", true, s::event);
        route("POST", "service-orders/(\\d+)/events/bulk", true, s::bulkEvents);
        route("POST", "service-orders/(\\d+)/replies", true, s::replies);
        route("PUT", "service-orders/(\\d+)/statuses", true, s::status);
        route("GET", "checklists/([^/]+)", true, s::checklists);
        route("POST", "segments/apply/bulk", true, s::applySegments);
        route("GET", "refunds", true, s::refunds);
        route("PUT", "refunds", true, s::createRefund);
        route("POST", "documents", true, this::upload);
        route("GET", "integrations/(\\d+)/items", true, s::integrationItems);
        route("POST", "integrations/(\\d+)/associate", true, s::associateItem);
        // Plain tables: list, one by id, create, update.
        route("GET", "(users|companies|customers|services|places|levels|places/levels|qrcodes|segments)", true,
                r -> s.list(r, Store.table(r.match.group(1))));
        route("GET", "(users|customers|places|qrcodes|documents)/(\\d+)", true,
                r -> s.get(r, Store.table(r.match.group(1)), r.match.group(2)));
        route("POST", "(users|customers|places/levels)", true, r -> s.create(r, Store.table(r.match.group(1))));
        route("PUT", "users/(\\d+)", true, s::updateUser);
    }

    private void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    public void start(String host, int port, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        // The app connects with ?token=<session token> (websocket only); connecting is what makes it
        // re-read its permissions. An unknown token is refused at the handshake.
        Configuration configuration = new Configuration();
        configuration.setHostname(host);
        configuration.setPort(socketPort);
        configuration.setAuthorizationListener(data -> store.session(data.getSingleUrlParam("token")) != null);
        // a restart on the same port must not wait for the closed connections' TIME_WAIT
        configuration.getSocketConfig().setReuseAddress(true);
        socket = new SocketIOServer(configuration);
        socket.start();
    }

    public void stop() {
        http.stop(0);
        socket.stop();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Request request = new Request();
        try {
            request.exchange = exchange;
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            request.body = readAll(exchange.getRequestBody());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    request.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Object result = dispatch(request);
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).type;
            } else {
                out = envelope(code, "", (JsonElement) result, exchange);
            }
        } catch (Fail fail) {
            code = fail.code;
            out = envelope(code, fail.getMessage(), null, exchange);
        } catch (JsonParseException | IllegalStateException e) {
            code = 400;
            out = envelope(code, "Malformed JSON: " + e.getMessage(), null, exchange);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = envelope(code, String.valueOf(e), null, exchange);
        }
        System.out.println(request.method + " " + exchange.getRequestURI() + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Request request) throws Exception {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && matcher.matches()) {
                request.match = matcher;
                synchronized (store) {
                    if (route.auth) {
                        request.token = request.header("authorization");
                        String[] session = store.session(request.token);
                        if (session == null) {
                            throw new Fail(401, "Unknown or expired token");
                        }
                        request.workspace = store.workspaces.get(session[0]);
                        request.user = store.find(request.workspace, "users", session[1]);
                    }
                    return route.handler.handle(request);
                }
            }
        }
        throw new Fail(404, "No such endpoint: " + request.method + " /" + request.path);
    }

    /**
     * Stored URLs name this server as "{base}"; the answer puts in the address the client used.
     */
    private static byte[] envelope(int code, String message, JsonElement result, HttpExchange exchange) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", code == 200);
        envelope.addProperty("message", message);
        envelope.addProperty("code", String.valueOf(code));
        envelope.add("result", result == null ? JsonNull.INSTANCE : result);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        return envelope.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    /** POST documents: multipart parts type, caption (optional) and file. */
    private Object upload(Request r) {
        List<String> contentType = r.exchange.getRequestHeaders().get("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";,\\s\\]]+)").matcher(contentType == null ? "" : contentType.toString());
        if (!boundary.find()) {
            throw new Fail(400, "Expected a multipart body");
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileName = "file";
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(r.body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(r.body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(r.body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(r.body, headersEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                file = content;
                fileName = filename.group(1);
            } else if (name.find()) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (file == null) {
            throw new Fail(400, "No file part");
        }
        return store.addDocument(r.workspace, fields.get("type"), fields.get("caption"), fileName, file);
    }

    /** GET files/{workspace}/{id}/{name}: the bytes of an upload, at the URL the upload returned. */
    private Object file(Request r) {
        byte[] bytes = store.files.get(r.match.group(1) + "/" + r.match.group(2));
        if (bytes == null) {
            throw new Fail(404, "No such file");
        }
        String name = r.path.toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream";
        return new Raw(bytes, type);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Arguments: the REST port (default 8089), the socket.io port (default REST port + 1), the seed
     * file (default stubs/backend/seed.json).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        String seed = args.length > 2 ? args[2] : "stubs/backend/seed.json";
        new BackendServer(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8))
                .start("127.0.0.1", port, socketPort);
        System.out.println("Backend stand-in: REST http://127.0.0.1:" + port + "/ (api.base.url), socket.io http://127.0.0.1:"
                + socketPort + " (socket.url)");
    }
}
