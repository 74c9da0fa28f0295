/*
 * Filters refunds by creation and payment date ranges and by payment and refund type names.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * createdAt and refundPaidDate are [from, to] date ranges.
 */
public class RefundFilterRequest {

    @SerializedName("createdAt")
    private String[] createdAt;

    @SerializedName("refundPaidDate")
    private String[] refundPaidDate;

    @SerializedName("paymentTypeName")
    private String paymentTypeName;

    @SerializedName("refundTypeName")
    private String refundTypeName;

    /**
     * The getters return the stored arrays themselves, not copies, so writing into a returned
     * array changes this filter.
     */
    public String[] getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String[] createdAt) {
        this.createdAt = createdAt;
    }

    public String[] getRefundPaidDate() {
        return refundPaidDate;
    }

    public void setRefundPaidDate(String[] refundPaidDate) {
        this.refundPaidDate = refundPaidDate;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getRefundTypeName() {
        return refundTypeName;
    }

    public void setRefundTypeName(String refundTypeName) {
        this.refundTypeName = refundTypeName;
    }
}
