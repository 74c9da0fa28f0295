/*
 * Each part is a String, so leading zeros in codes and numbers are kept as typed.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * The value of a bank checklist reply.
 */
public class BankRequest {

    @SerializedName("bankCode")
    private String bankCode;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("agencyNumber")
    private String agencyNumber;

    /**
     * The check digits travel apart from the agency and account numbers, so each number must be
     * split from its digit before the setters are called.
     */
    @SerializedName("agencyCheckNumber")
    private String agencyCheckNumber;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("accountCheckNumber")
    private String accountCheckNumber;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAgencyNumber(String agencyNumber) {
        this.agencyNumber = agencyNumber;
    }

    public void setAgencyCheckNumber(String agencyCheckNumber) {
        this.agencyCheckNumber = agencyCheckNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountCheckNumber(String accountCheckNumber) {
        this.accountCheckNumber = accountCheckNumber;
    }
}
