/*
 * Validates Citibank bank data by format alone. Bank number, agency number and account check digit
 * follow the base rules, the account number must be non-empty digits, an agency check digit must
 * be absent, and both check-digit matches always succeed.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class CitibankValidator extends ValidateBank {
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
        // Null is accepted here as well as an empty string, unlike the base pattern check.
        return agencyCheckNumber == null || agencyCheckNumber.equals("");
    }

    @Override
    public boolean accountNumberIsValid(String accountNumber) {
        return accountNumber.length() > 0 && super.accountNumberIsValid(accountNumber);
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
