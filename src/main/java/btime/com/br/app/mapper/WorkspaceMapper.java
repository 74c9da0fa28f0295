/*
 * Converts a list of workspace-user responses into Workspace models on a new thread, copying only
 * the workspace name, and hands the list to the listener through the main looper.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.Workspace;
import btime.com.br.core.modelresponse.WorkspaceUserResponse;

import java.util.ArrayList;

public class WorkspaceMapper {
    /**
     * Set by WorkspaceMapper_.init_; its main looper is where the listener is called.
     */
    Context context;

    // Maps on a worker thread, then reports the result on the main looper.
    public void toWorkspace(ArrayList<WorkspaceUserResponse> workspacesUserResponse, final MapperListerner<ArrayList<Workspace>> listerner) {
        new Thread(() -> {
            // Output order follows the input, and an empty input yields an empty list.
            ArrayList<Workspace> workspaces = new ArrayList<>();
            for (WorkspaceUserResponse workspaceUserResponse : workspacesUserResponse) {
                Workspace workspace = new Workspace();
                workspace.setName(workspaceUserResponse.getWorkspaceName());
                workspaces.add(workspace);
            }
            new Handler(context.getMainLooper()).post(() -> {
                listerner.onComplete(workspaces);
            });
        }).start();
    }
}
