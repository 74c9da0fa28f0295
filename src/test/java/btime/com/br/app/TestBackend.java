package btime.com.br.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import btime.com.br.app.mapper.UserSessionMapper_;
import btime.com.br.core.CoreSession_;
import btime.com.br.core.api.ApiClient;
import btime.com.br.core.api.InitCore_;
import btime.com.br.core.modelresponse.LoginResponse;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.stream.Stream;
import java.util.stream.Collectors;
import java.util.List;
import java.nio.file.Path;
import java.lang.reflect.Modifier;
import java.lang.reflect.Field;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for the tests that drive presenters against it. Its ports are chosen once,
 * as the API singletons keep the base URL they were built with; each start loads the seed afresh.
 */
public final class TestBackend {

    private static int port;
    private static int socketPort;
    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the backend, points the app at it and empties Realm. */
    public static void start(Context context) throws IOException {
        if (port == 0) {
            port = freePort();
            socketPort = freePort();
        }
        server = new BackendServer(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        server.start("127.0.0.1", port, socketPort);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        System.setProperty("socket.url", "http://127.0.0.1:" + socketPort);
        InitCore_.getInstance_(context).init();
        RealmTestSupport.emptyRealm(context).close();
    }

    /** Stops the backend, so that calls fail as with no connection. */
    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("socket.url");
    }

    /**
     * Logs in to workspace acme as AuthApi and LoginPresenter do: the token into CoreSession, the
     * mapped user into Session.
     */
    public static void login(Context context, String email, String password) throws IOException {
        HttpURLConnection connection = open("auth/login", "");
        connection.setRequestMethod("POST");
        connection.setRequestProperty("ForceLogin", "true");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"workspace\":\"acme\",\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        JsonObject result = JsonParser.parseString(read(connection)).getAsJsonObject().getAsJsonObject("result");
        LoginResponse response = new Gson().fromJson(result, LoginResponse.class);
        CoreSession_.getInstance_(context).setTokenUser(response.getToken());
        Session_.getInstance_(context).setUserSession(UserSessionMapper_.getInstance_(context).fromLoginResponse(response));
    }

    /**
     * Runs the main looper until the condition holds, for up to 20 seconds: network and Realm work
     * run on other threads and answer on the main looper.
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the backend answers to a GET with the logged-in user's token. */
    public static String get(Context context, String path) throws IOException {
        return read(open(path, CoreSession_.getInstance_(context).getTokenUser()));
    }

    private static HttpURLConnection open(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        connection.setRequestProperty("authorization", token);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Forgets the app's singletons (the generated X_ beans' own instance): under Robolectric they
     * outlive a test and keep its application, while each test has its own (its preferences, its
     * location manager); made afresh on their next use, they belong to the running test, as in one
     * process.
     */
    public static void forgetSingletons() throws Exception {
        Path classes = Paths.get("target/classes");
        List<Path> generated;
        try (Stream<Path> files = Files.walk(classes.resolve("btime"))) {
            generated = files.filter(file -> file.toString().endsWith("_.class")).collect(Collectors.toList());
        }
        for (Path file : generated) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
            Class<?> type = Class.forName(name, false, TestBackend.class.getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
