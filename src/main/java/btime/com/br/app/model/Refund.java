/*
 * Carries one refund's details: when it was created, the company, payment and refund types, its
 * value, whether it is paid, payment document strings and the RefundPaid record. All are plain
 * getters and setters, except that getPaymentDocuments swaps a null list for an empty one.
 */
package btime.com.br.app.model;

import java.util.ArrayList;
import java.util.Date;

public class Refund {

    private Date createdAt;
    private String companyName;
    private String paymentType;
    /**
     * Boxed Float, so an unset value stays null and unboxing it would throw.
     */
    private Float refundValue;
    /**
     * Boxed, so null is a third state besides true and false.
     */
    private Boolean paid;
    private String refundType;
    private ArrayList<String> paymentDocuments;
    private RefundPaid refundPaid;

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Float getRefundValue() {
        return refundValue;
    }

    public void setRefundValue(Float refundValue) {
        this.refundValue = refundValue;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public RefundPaid getRefundPaid() {
        return refundPaid;
    }

    public void setRefundPaid(RefundPaid refundPaid) {
        this.refundPaid = refundPaid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * A null list yields a new, unstored empty list, so items added to it are lost.
     */
    public ArrayList<String> getPaymentDocuments() {
        return this.paymentDocuments == null ? new ArrayList<>() : this.paymentDocuments;
    }

    public void setPaymentDocuments(ArrayList<String> paymentDocuments) {
        this.paymentDocuments = paymentDocuments;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
