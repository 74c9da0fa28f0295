/*
 * Plain enum of eight list kinds, CONTRIBUTOR through PLACE, with no attached values.
 */
package btime.com.br.app.enums;

public enum TypeSelectListService {
    CONTRIBUTOR,
    CHECKLIST,
    CUSTOMER,
    ORDER,
    REFUND_TYPE,
    PAYMENT_TYPE, COMPANY, PLACE
}
