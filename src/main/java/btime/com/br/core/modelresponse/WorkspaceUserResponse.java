/*
 * Holds the workspace name read from the JSON key workspace; getWorkspaceName returns "" for null
 * but leaves an empty string unchanged.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class WorkspaceUserResponse {
    @SerializedName("workspace")
    private String workspaceName;

    public String getWorkspaceName() {
        return workspaceName == null ? "" : workspaceName;
    }

    public void setWorkspaceName(String workspaceName) {
        this.workspaceName = workspaceName;
    }
}
