/*
 * Validates Itaú bank data: the account number must be exactly five digits and an agency check
 * digit must be absent. The account check digit is recomputed from the agency and account digits
 * with a modulo-10 scheme. Each digit is doubled or kept depending on its position, two-digit
 * products are reduced to their digit sum, and the total's complement to 10 is compared as a
 * string.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class ItauValidator extends ValidateBank {

    private static final int ACCOUNT_NUMBER_LENGHT = 5;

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
        return super.accountCheckNumberIsValid(accountCheckNumber);
    }

    @Override
    public boolean accountCheckNumberMatch(Bank bank) {
        String calc = calculate(bank.getAgencyNumber(), bank.getAccountNumber());
        return calc.equals(bank.getAccountCheckNumber());
    }

    @Override
    public boolean agencyCheckNumberMatch(Bank bank) {
        return true;
    }

    private String calculate(String agency, String account) {
        // Agency digits come first, so the agency length decides which account digits are doubled.
        // Example: agency "1234" and account "56789" give 2,2,6,4,1,6,5,8,9, which sum to 43, so
        // the digit is "7".
        String[] numbers = getNumbers(agency + account);

        int sum = 0;
        for (int i = 0; i < numbers.length; i++) {
            int mult = multiplyAccordingParity(Integer.parseInt(numbers[i]), i);
            sum += adjustAccordingLength(mult);
        }

        return module(sum);
    }

    private int multiplyAccordingParity(int number, int index) {
        int weight = 2;
        if (index % 2 != 0) {
            weight = 1;
        }
        return number * weight;
    }

    private int adjustAccordingLength(int number) {
        // Doubled digits reach at most 18, so summing the digits turns, for example, 16 into 7.
        if (number > 9) {
            String[] numbers = getNumbers(String.valueOf(number));
            number = 0;
            for (String n : numbers) {
                number += Integer.parseInt(n);
            }
        }

        return number;
    }

    private String module(int sum) {
        int mod = sum % 10;
        return (mod == 0) ? "0" : String.valueOf(10 - mod);
    }
}
