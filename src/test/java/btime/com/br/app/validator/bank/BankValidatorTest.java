/*
 * Checks BankValidator on accounts built from a bank code and four number fields. For one code
 * both the agency and the account check digits must match. For two codes only the account digit is
 * computed and the agency digit must be empty. For the other codes only the format of the fields
 * is checked. Most failing cases change one field of an account that passes.
 */
package btime.com.br.app.validator.bank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import btime.com.br.app.model.Bank;

import org.junit.Test;

/**
 * A bank account typed in the checklist is checked with the rules of its bank.
 */
public class BankValidatorTest {

    /**
     * Builds a bank from its code and the four numbers and returns validate(); the name is only a
     * label.
     */
    private static boolean valid(String code, String agency, String agencyCheck, String account, String accountCheck) {
        Bank bank = new Bank("Bank " + code, code);
        bank.setAgencyNumber(agency);
        bank.setAgencyCheckNumber(agencyCheck);
        bank.setAccountNumber(account);
        bank.setAccountCheckNumber(accountCheck);
        return new BankValidator(bank).validate();
    }

    @Test
    public void bradescoComputesBothCheckDigits() {
        assertTrue(valid("237", "1234", "3", "1234567", "4"));
        assertFalse(valid("237", "1234", "2", "1234567", "4"));
        assertFalse(valid("237", "1234", "3", "1234567", "5"));
        // Six account digits instead of seven fail even with the same check digits.
        assertFalse(valid("237", "1234", "3", "123456", "4"));
    }

    @Test
    public void itauAndBanrisulComputeTheAccountDigitAndTakeNoAgencyDigit() {
        assertTrue(valid("341", "0001", "", "12345", "4"));
        assertFalse(valid("341", "0001", "", "12345", "5"));
        // Any agency digit is rejected for this code, though the account digit is right.
        assertFalse(valid("341", "0001", "1", "12345", "4"));
        assertTrue(valid("041", "1234", "", "123456789", "6"));
        assertFalse(valid("041", "1234", "", "123456789", "7"));
    }

    @Test
    public void otherBanksCheckOnlyTheFormat() {
        assertTrue(valid("001", "1234", "X", "12345678", "9"));
        // A letter in the agency fails the format rule, with no digit computed.
        assertFalse(valid("001", "12a4", "X", "12345678", "9"));
        assertFalse(valid("001", "1234", "X", "1234567890123", "9"));
        assertTrue(valid("033", "1234", "", "12345678", "0"));
        // For code 033 a seven-digit account fails where eight digits pass.
        assertFalse(valid("033", "1234", "", "1234567", "0"));
    }
}
