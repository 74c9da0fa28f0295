/*
 * Runs a JDK HttpServer on a free loopback port with one handler for every path. Each request is
 * recorded first, then answered after the configured delay with a fixed JSON body and the
 * configured status. answer() changes both settings and clears the record, and tests read requests
 * once their calls have finished.
 */
package btime.com.br.core.api;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A local HTTP server for the tests: answers every request with the status (and delay) set last,
 * and keeps each request's method and headers.
 */
class LocalServer {

    static class Request {
        final String method;
        final Headers headers;

        Request(String method, Headers headers) {
            this.method = method;
            this.headers = headers;
        }
    }

    /**
     * Copy-on-write because the server's thread adds while the test thread reads and clears.
     */
    final List<Request> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    /**
     * volatile so values set by answer() on the test thread are seen by the handler thread.
     */
    private volatile int status = 200;
    private volatile long delayMillis;

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the delay, so a request the client abandons on timeout is still
            // counted.
            requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestHeaders()));
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The same body goes out with every status, so error answers also carry this JSON.
            byte[] body = "{\"status\":true,\"result\":{\"count\":0,\"rows\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is known, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException e) {
                // The client gave up waiting (timeout tests).
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Applies to all later requests, and clearing the record starts a fresh count.
     */
    void answer(int status, long delayMillis) {
        this.status = status;
        this.delayMillis = delayMillis;
        requests.clear();
    }

    void stop() {
        // Stops at once, allowing zero seconds for exchanges in progress.
        server.stop(0);
    }
}
