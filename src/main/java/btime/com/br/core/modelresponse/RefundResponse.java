/*
 * One refund entry with its creation date, amount, payment type, paid flag, refund type, payment
 * record and company. Unlike the order model, no getter here supplies a default: each returns
 * exactly what Gson read, so any of them can be null. The payment record lives under "refundPaid"
 * but is exposed as getUserRefundPaid, and the refund type under "refundType" is exposed as
 * getRefundsTypeResponse.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RefundResponse {
    @SerializedName("createdAt")
    private Date createdAt;
    @SerializedName("refundValue")
    private Float refundValue;
    @SerializedName("paymentType")
    private PaymentTypeResponse paymentType;
    @SerializedName("paid")
    private Boolean paid;
    @SerializedName("refundType")
    private RefundsTypeResponse refundsTypeResponse;
    @SerializedName("refundPaid")
    private RefundPaidResponse userRefundPaid;
    @SerializedName("company")
    private CompanyResponse companyResponse;

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * A boxed Float; unboxing it for arithmetic when the value is absent throws
     * NullPointerException.
     */
    public Float getRefundValue() {
        return refundValue;
    }

    public void setRefundValue(Float refundValue) {
        this.refundValue = refundValue;
    }

    public PaymentTypeResponse getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentTypeResponse paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns a Boolean that may be null, so testing it directly in a condition can throw
     * NullPointerException; compare with Boolean.TRUE instead.
     */
    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public RefundsTypeResponse getRefundsTypeResponse() {
        return refundsTypeResponse;
    }

    public void setRefundsTypeResponse(RefundsTypeResponse refundsTypeResponse) {
        this.refundsTypeResponse = refundsTypeResponse;
    }

    public RefundPaidResponse getUserRefundPaid() {
        return userRefundPaid;
    }

    public void setUserRefundPaid(RefundPaidResponse userRefundPaid) {
        this.userRefundPaid = userRefundPaid;
    }

    public CompanyResponse getCompanyResponse() {
        return companyResponse;
    }

    public void setCompanyResponse(CompanyResponse companyResponse) {
        this.companyResponse = companyResponse;
    }

}
