/*
 * Holds the refunds-list filter as mutable state: payment type, refund type, a period type and
 * optional start and end dates. clear(periodType) resets it in one call, and the setters change
 * single fields.
 */
package btime.com.br.app.model;

import btime.com.br.app.enums.PeriodTypeEnum;

import java.util.Date;

/**
 * The filter of the refunds list: payment type, refund type and a period of the given type.
 */
public class FilterRefund {

    private PaymentType paymentType;
    private RefundsType refundsType;
    /**
     * Survives clear only as the value passed to it.
     */
    private PeriodTypeEnum periodType;
    private Date startDate;
    private Date endDate;

    /**
     * Empties the filter, keeping only the given period type.
     */
    public void clear(PeriodTypeEnum periodType) {
        this.paymentType = null;
        this.refundsType = null;
        this.startDate = null;
        this.endDate = null;
        // Set last from the argument, so clear(null) leaves the filter fully null.
        this.periodType = periodType;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public RefundsType getRefundsType() {
        return refundsType;
    }

    public void setRefundsType(RefundsType refundsType) {
        this.refundsType = refundsType;
    }

    public PeriodTypeEnum getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodTypeEnum periodType) {
        this.periodType = periodType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
