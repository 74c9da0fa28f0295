/*
 * Realm model of a bank account answer. Each number is kept apart from its check digit, and the
 * two are joined only for display, by the two Full getters through one shared helper.
 */
package btime.com.br.app.model;

import android.text.TextUtils;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored bank account given as a checklist answer: the bank (code and name), the agency and
 * the account, each with its check digit.
 */
public class Bank extends RealmObject implements Serializable {

    private String code;
    private String name;
    private String agencyNumber;
    private String agencyCheckNumber;
    private String accountNumber;
    private String accountCheckNumber;

    public Bank() {
    }

    /**
     * Sets only the bank's identity; the agency and account fields stay null until their setters
     * run.
     */
    public Bank(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgencyNumber() {
        return agencyNumber;
    }

    public void setAgencyNumber(String agencyNumber) {
        this.agencyNumber = agencyNumber;
    }

    public String getAgencyCheckNumber() {
        return agencyCheckNumber;
    }

    public void setAgencyCheckNumber(String agencyCheckNumber) {
        this.agencyCheckNumber = agencyCheckNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountCheckNumber() {
        return accountCheckNumber;
    }

    public void setAccountCheckNumber(String accountCheckNumber) {
        this.accountCheckNumber = accountCheckNumber;
    }

    /**
     * Agency and check digit as written on a cheque, e.g. "1234-5"; "1234" without a digit.
     */
    public String getAgencyFull() {
        return withCheckNumber(agencyNumber, agencyCheckNumber);
    }

    /**
     * Same format as getAgencyFull: account "98765" with check digit "0" gives "98765-0".
     */
    public String getAccountFull() {
        return withCheckNumber(accountNumber, accountCheckNumber);
    }

    /**
     * A null number becomes "", so check digit "5" with no number yields "-5". A null or empty
     * check digit returns the number alone, or "" when that is null too.
     */
    private static String withCheckNumber(String number, String checkNumber) {
        String text = number == null ? "" : number;
        return TextUtils.isEmpty(checkNumber) ? text : text + "-" + checkNumber;
    }
}
