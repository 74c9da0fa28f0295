/*
 * Validates Banrisul bank data: format checks reuse the base rules, and an agency check digit must
 * be absent. The account check digit is recomputed with a weighted modulo-11 sum over the account
 * digits and compared as a string. Agency digits are never checked.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class BanrisulValidator extends ValidateBank {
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
        return accountNumber.length() > 0 && super.accountNumberIsValid(accountNumber);
    }

    @Override
    public boolean accountCheckNumberIsValid(String accountCheckNumber) {
        return super.accountCheckNumberIsValid(accountCheckNumber);
    }

    @Override
    public boolean accountCheckNumberMatch(Bank bank) {
        String calc = calculate(bank.getAccountNumber());
        // The computed digit has no leading zero, so a stored value such as "06" does not match
        // "6".
        return calc.equals(bank.getAccountCheckNumber());
    }

    @Override
    public boolean agencyCheckNumberMatch(Bank bank) {
        return true;
    }

    /**
     * Weights 3,2,4,7,6,5,4,3,2 apply by position, so at most nine digits are supported. Example:
     * "123456789" sums to 177, and 177 % 11 = 1, which gives "6".
     */
    private String calculate(String actual) {
        String[] numbers = getNumbers(actual);

        int sum = 0;
        for (int i = 0; i < numbers.length; i++) {
            sum += multiplyAccordingWeight(Integer.parseInt(numbers[i]), i);
        }

        return String.valueOf(moduleEleven(sum));
    }

    private int multiplyAccordingWeight(int number, int index) {
        int[] weight = new int[]{3, 2, 4, 7, 6, 5, 4, 3, 2};
        return number * weight[index];
    }

    /**
     * Remainder 0 gives 0, remainder 1 gives 6, and any other remainder gives 11 minus it. For
     * example, sum 30 has remainder 8 and gives 3.
     */
    private int moduleEleven(int sum) {
        int mod = sum % 11;
        if (mod == 0) return 0;
        if (mod == 1) return 6;
        return (11 - mod);
    }

}
