/*
 * Gson fills the fields from the annotated keys. There are no setters, and a key that is absent
 * reads back as null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * A bank checklist reply, read back from the JSON that BankRequest writes.
 */
public class BankResponse {

    /**
     * Every code and number is a String, so a value like "0012" keeps its leading zeros, which a
     * numeric type would drop.
     */
    @SerializedName("bankCode")
    private String bankCode;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("agencyNumber")
    private String agencyNumber;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("accountCheckNumber")
    private String accountCheckNumber;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAgencyNumber() {
        return agencyNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountCheckNumber() {
        return accountCheckNumber;
    }
}
