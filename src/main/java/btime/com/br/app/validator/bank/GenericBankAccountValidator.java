/*
 * Fallback validator that applies every base format rule unchanged and computes no check digit.
 * Both match methods always return true, so only the shape of the bank, agency and account fields
 * and their check digits is enforced.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class GenericBankAccountValidator extends ValidateBank {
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
        return super.agencyCheckNumberIsValid(agencyCheckNumber);
    }

    @Override
    public boolean accountNumberIsValid(String accountNumber) {
        return super.accountNumberIsValid(accountNumber);
    }

    @Override
    public boolean accountCheckNumberIsValid(String accountCheckNumber) {
        return super.accountCheckNumberIsValid(accountCheckNumber);
    }

    /**
     * No digit is computed for this bank, so any check digit that passes the format check is
     * accepted.
     */
    @Override
    public boolean accountCheckNumberMatch(Bank bank) {
        return true;
    }

    @Override
    public boolean agencyCheckNumberMatch(Bank bank) {
        return true;
    }
}
