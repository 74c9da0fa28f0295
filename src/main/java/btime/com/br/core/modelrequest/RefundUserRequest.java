/*
 * Body for one refund entry made by a user: date, value, payment and refund type ids, description,
 * service order, user, attached documents and company. Amounts, dates and type ids are carried as
 * strings, while the service order, user, company and document references are Integers. Every
 * field is marked @Expose and has a getter and setter that store the value as given, with no
 * parsing or checks.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundUserRequest {

    /**
     * Kept as text, so its format is whatever the caller passes in.
     */
    @Expose
    @SerializedName("refundDate")
    private String refundDate;

    /**
     * A string, not a number type, so the value is sent exactly as written; for example, "10.50"
     * stays that text.
     */
    @Expose
    @SerializedName("refundValue")
    private String refundValue;

    @Expose
    @SerializedName("paymentTypeId")
    private String paymentTypeId;

    @Expose
    @SerializedName("refundTypeId")
    private String refundTypeId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("serviceOrderId")
    private Integer serviceOrderId;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    /**
     * Ids of documents attached to the refund, sent as a JSON array.
     */
    @Expose
    @SerializedName("documents")
    private Integer[] documents;

    @Expose
    @SerializedName("companyId")
    private Integer companyId;

    public RefundUserRequest() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getRefundValue() {
        return refundValue;
    }

    public void setRefundValue(String refundValue) {
        this.refundValue = refundValue;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getRefundTypeId() {
        return refundTypeId;
    }

    public void setRefundTypeId(String refundTypeId) {
        this.refundTypeId = refundTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(Integer serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public Integer[] getDocuments() {
        return documents;
    }

    /**
     * Stores the caller's array itself, so later edits to that array change what is sent.
     */
    public void setDocuments(Integer[] documents) {
       this.documents = documents;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }
}
