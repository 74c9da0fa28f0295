/*
 * Records a paid refund with its id, payment date and attached documents. Every getter returns the
 * raw field, so each one may be null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RefundPaidResponse {
    @SerializedName("id")
    private Integer id;
    @SerializedName("refundPaidDate")
    private Date refundPaidDate;
    /**
     * Read from "documents" as a plain array, not an ArrayList; a missing key leaves it null
     * rather than empty.
     */
    @SerializedName("documents")
    private DocumentResponse[] documentResponse;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getRefundPaidDate() {
        return refundPaidDate;
    }

    public void setRefundPaidDate(Date refundPaidDate) {
        this.refundPaidDate = refundPaidDate;
    }

    public DocumentResponse[] getDocumentResponse() {
        return documentResponse;
    }

    public void setDocumentResponse(DocumentResponse[] documentResponse) {
        this.documentResponse = documentResponse;
    }
}
