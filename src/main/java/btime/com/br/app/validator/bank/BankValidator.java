package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

/**
 * Checks a bank account with the rules of its bank, chosen by the bank's code; a bank without
 * rules of its own gets the format rules only.
 */
public class BankValidator {

    private final Bank bank;

    public BankValidator(Bank bank) {
        this.bank = bank;
    }

    /**
     * Every field must have its bank's format, and only then are both check digits computed and
     * compared.
     */
    public boolean validate() {
        ValidateBank validator = validatorOf(bank.getCode());
        return validator.bankNumberIsValid(bank.getCode())
                && validator.agencyNumberIsValid(bank.getAgencyNumber())
                && validator.agencyCheckNumberIsValid(bank.getAgencyCheckNumber())
                && validator.accountNumberIsValid(bank.getAccountNumber())
                && validator.accountCheckNumberIsValid(bank.getAccountCheckNumber())
                && validator.agencyCheckNumberMatch(bank)
                && validator.accountCheckNumberMatch(bank);
    }

    private static ValidateBank validatorOf(String code) {
        switch (code) {
            case "033":
                return new SantanderValidator();
            case "041":
                return new BanrisulValidator();
            case "237":
                return new BradescoValidator();
            case "341":
                return new ItauValidator();
            case "399":
                return new HsbcValidator();
            case "745":
                return new CitibankValidator();
            default:
                return new GenericBankAccountValidator();
        }
    }
}
