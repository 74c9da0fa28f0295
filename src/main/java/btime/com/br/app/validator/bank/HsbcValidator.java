/*
 * Validates HSBC bank data by format only: the account number must be exactly six digits and an
 * agency check digit must be absent. Any account check digit is accepted, including null or empty,
 * and neither check digit is recomputed.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class HsbcValidator extends ValidateBank {

    /**
     * Required exact length of the account number; the base pattern also requires digits only.
     */
    private static final int ACCOUNT_NUMBER_LENGHT = 6;

    @Override
    public boolean bankNumberIsValid(String bankNumber) {
        return super.bankNumberIsValid(bankNumber);
    }

    @Override
    public boolean agencyNumberIsValid(String agencyNumber) {
        return super.agencyNumberIsValid(agencyNumber);
    }

    @Override
    public boolean agencyCheckNumberIsValid(String agencyCheckNumber) {
        return agencyCheckNumber == null || agencyCheckNumber.equals("");
    }

    @Override
    public boolean accountNumberIsValid(String accountNumber) {
        return accountNumber.length() == ACCOUNT_NUMBER_LENGHT && super.accountNumberIsValid(accountNumber);
    }

    @Override
    public boolean accountCheckNumberIsValid(String accountCheckNumber) {
        return true;
    }

    @Override
    public boolean accountCheckNumberMatch(Bank bank) {
        return true;
    }

    @Override
    public boolean agencyCheckNumberMatch(Bank bank) {
        return true;
    }
}
