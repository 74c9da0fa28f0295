/*
 * Body fields for one attached document: its server id and a description, written only through the
 * setters and read by Gson.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded photo attached to a checklist reply.
 */
public class DocumentCheckList {

    @SerializedName("description")
    private String description;

    @SerializedName("documentId")
    private Integer documentId;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }
}
