/*
 * Names which date field a period applies to. Each constant returns a camel-case field name such
 * as "paymentDate" through getOption.
 */
package btime.com.br.app.enums;

public enum PeriodTypeEnum {
    CREATED_AT("createdAt"),
    SCHEDULING("scheduling"),
    END_DATE("endDate"),
    PAYMENT_DATE("paymentDate");
    String option;
    PeriodTypeEnum(String option) {
        this.option = option;
    }
    public String getOption() {
        return option;
    }
}
