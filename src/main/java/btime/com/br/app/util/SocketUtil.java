/*
 * Opens a Socket.IO websocket-only connection authenticated by a token query parameter and
 * forwards "workspace" and connect events to the given listener.
 */
package btime.com.br.app.util;

import btime.com.br.app.listerner.SocketEventListener;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class SocketUtil {
    private Socket socket;

    public void init(String token, SocketEventListener socketEventListener) {

        try {
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            options.query = "token=" + token;
            // The endpoint comes from the socket.url system property, with a fixed fallback; a
            // malformed value lands in the catch below and leaves socket unassigned.
            socket = IO.socket(System.getProperty("socket.url", "https://websocket.service.example"), options);
            socket.connect();

            socket.on("workspace", objects -> {
                socketEventListener.onWorkspaceUpdate();
            });

            socket.on(Socket.EVENT_CONNECT, objects -> {
                socketEventListener.onConnect();
            });


        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a prior successful init, since socket is only assigned there and is otherwise null.
     */
    public void disconnect() {
        socket.disconnect();
    }

}
