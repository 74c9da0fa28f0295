/*
 * Body naming a pendency by a string id, sent under pendingId, with an optional description.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendencyRequest {

    @Expose
    @SerializedName("pendingId")
    private String pendencyId;

    @Expose
    @SerializedName("description")
    private String description;

    public String getPendencyId() {
        return pendencyId;
    }

    public void setPendencyId(String pendencyId) {
        this.pendencyId = pendencyId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Turns an empty description into null: for example, "" is stored as null, while null and any
     * non-empty text are kept as given.
     */
    public void setDescription(String description) {
        this.description = description != null && description.isEmpty() ? null : description;
    }
}
