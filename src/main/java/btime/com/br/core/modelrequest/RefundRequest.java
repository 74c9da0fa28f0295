/*
 * Refund list query body laid out like OrdersRequest but without the search string. It holds
 * selected fields, pagination, ordering, a RefundLikeRequest clause with its operator, and a
 * RefundFilterRequest. Each part starts null after the empty constructor and is set on its own
 * through a plain setter.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class RefundRequest {
    @SerializedName("fields")
    private String[] fields;

    @SerializedName("paginate")
    private PaginateRequest paginateRequest;

    @SerializedName("ordination")
    private OrdinationRequest ordinationRequest;

    /**
     * Holds the refund type name match; the Java name differs from its JSON key, like.
     */
    @SerializedName("like")
    private RefundLikeRequest refundLikeRequest;

    /**
     * Sent as given next to like; no default is applied.
     */
    @SerializedName("likeOperator")
    private String likeOperator;

    /**
     * Written under filters, the same key that FilterRequest and OrdersRequest use for their
     * filter objects.
     */
    @SerializedName("filters")
    private RefundFilterRequest refundFilterRequest;

    public RefundRequest() {
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public PaginateRequest getPaginateRequest() {
        return paginateRequest;
    }

    public void setPaginateRequest(PaginateRequest paginateRequest) {
        this.paginateRequest = paginateRequest;
    }

    public OrdinationRequest getOrdinationRequest() {
        return ordinationRequest;
    }

    public void setOrdinationRequest(OrdinationRequest ordinationRequest) {
        this.ordinationRequest = ordinationRequest;
    }

    public RefundLikeRequest getRefundLikeRequest() {
        return refundLikeRequest;
    }

    public void setRefundLikeRequest(RefundLikeRequest refundLikeRequest) {
        this.refundLikeRequest = refundLikeRequest;
    }

    public String getLikeOperator() {
        return likeOperator;
    }

    public void setLikeOperator(String likeOperator) {
        this.likeOperator = likeOperator;
    }

    public RefundFilterRequest getRefundFilterRequest() {
        return refundFilterRequest;
    }

    public void setRefundFilterRequest(RefundFilterRequest refundFilterRequest) {
        this.refundFilterRequest = refundFilterRequest;
    }
}
