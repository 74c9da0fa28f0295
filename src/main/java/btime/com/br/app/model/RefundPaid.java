/*
 * Pairs a payout id with its paid date, both nullable and reached through plain getters and
 * setters.
 */
package btime.com.br.app.model;

import java.util.Date;

public class RefundPaid {

    private Integer id;
    private Date refundPaidDate;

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
}
