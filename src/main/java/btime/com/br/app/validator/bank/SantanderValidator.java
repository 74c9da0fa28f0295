/*
 * Validates Santander bank data by format only: the account number must be exactly eight digits
 * and an agency check digit must be absent. Bank number, agency number and account check digit use
 * the base rules, and both check-digit matches always succeed.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class SantanderValidator extends ValidateBank {

    private static final int ACCOUNT_NUMBER_LENGTH = 8;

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
        // Only null or empty passes, so any actual agency check digit is rejected.
        return agencyCheckNumber == null || agencyCheckNumber.equals("");
    }

    @Override
    public boolean accountNumberIsValid(String accountNumber) {
        return accountNumber.length() == ACCOUNT_NUMBER_LENGTH && super.accountNumberIsValid(accountNumber);
    }

    @Override
    public boolean accountCheckNumberIsValid(String accountCheckNumber) {
        return super.accountCheckNumberIsValid(accountCheckNumber);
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
