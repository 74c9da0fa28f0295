package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded file. urlImage is where it can be downloaded; documentId is set where the entry only
 * refers to a document (snapshots).
 */
public class DocumentResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("caption")
    private String caption;

    @SerializedName("urlImage")
    private String urlImage;

    @SerializedName("documentId")
    private Integer documentId;

    public Integer getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public Integer getDocumentId() {
        return documentId;
    }
}
