/*
 * Wraps a workspace name read from JSON key name; getName turns null into "" but passes an empty
 * string through.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class WorkspaceResponse {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
