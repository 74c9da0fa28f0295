/*
 * Wraps the single DocumentResponse found under the "document" key; the getter returns null when
 * that key is absent.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class PaymentDocumentResponse {
    @SerializedName("document")
    private DocumentResponse documentResponse;

    public DocumentResponse getDocumentResponse() {
        return documentResponse;
    }

    public void setDocumentResponse(DocumentResponse documentResponse) {
        this.documentResponse = documentResponse;
    }
}
