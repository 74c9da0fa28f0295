/*
 * Gallery entry whose only content is a document read from the document key; the getter may return
 * null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class GalleryResponse {

    @SerializedName("document")
    private DocumentResponse documentResponse;

    public DocumentResponse getDocumentResponse() {
        return documentResponse;
    }

    public void setDocumentResponse(DocumentResponse documentResponse) {
        this.documentResponse = documentResponse;
    }
}
