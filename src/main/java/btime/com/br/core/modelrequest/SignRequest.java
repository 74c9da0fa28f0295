/*
 * Carries a signer's name, document text and the id of an uploaded document. It has setters but no
 * getters, so Gson reads the fields by reflection when it builds the JSON.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * The value of a signature checklist reply.
 */
public class SignRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("document")
    private String document;

    @SerializedName("documentId")
    private Integer documentId;

    public void setName(String name) {
        this.name = name;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }
}
