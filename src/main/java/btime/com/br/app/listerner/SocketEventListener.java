/*
 * Socket callbacks for a connection being made and for a workspace update.
 */
package btime.com.br.app.listerner;

public interface SocketEventListener {
    void onConnect();

    void onWorkspaceUpdate();
}
