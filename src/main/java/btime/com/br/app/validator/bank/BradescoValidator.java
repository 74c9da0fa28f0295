/*
 * Validates Bradesco bank data: the agency check digit must be exactly one character and the
 * account number exactly seven. Both check digits are recomputed with modulo-11 weighted sums and
 * compared as strings. A computed "P" marks a result that leaves no single digit, and an entered
 * "0" is accepted when either "0" or "P" is computed.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

public class BradescoValidator extends ValidateBank {
    /**
     * Used as the required length of the account number, which matches the seven account weights.
     */
    private static final int ACCOUNT_CHECK_NUMBER_LENGTH = 7;
    private static final int AGENCY_CHECK_NUMBER_LENGTH = 1;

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
        return agencyCheckNumber.length() == AGENCY_CHECK_NUMBER_LENGTH && super.agencyCheckNumberIsValid(agencyCheckNumber);
    }

    @Override
    public boolean accountNumberIsValid(String accountNumber) {
        return accountNumber.length() == ACCOUNT_CHECK_NUMBER_LENGTH && super.accountNumberIsValid(accountNumber);
    }

    @Override
    public boolean accountCheckNumberIsValid(String accountCheckNumber) {
        return super.accountCheckNumberIsValid(accountCheckNumber);
    }

    @Override
    public boolean agencyCheckNumberMatch(Bank bank) {
        String calc = calculateAgency(bank.getAgencyNumber());
        // Upper-casing lets a typed lowercase "p" match the computed "P".
        String checkNumber = bank.getAgencyCheckNumber().toUpperCase();
        if(checkNumber.equals("0")) {
            return calc.equals(checkNumber) || calc.equals("P");
        }
        return calc.equals(checkNumber);
    }

    private String calculateAgency(String actual) {
        String[] numbers = getNumbers(actual);

        int sum = 0;
        for (int i = 0; i < numbers.length; i++) {
            // Weights fall from 5 by position, so a four-digit agency "1234" gives 5+8+9+8 = 30.
            sum += Integer.parseInt(numbers[i]) * (5 - i);
        }

        return agencyModule(sum);
    }

    private String agencyModule(int sum) {
        // For sum 30, 30 % 11 = 8 and 11 - 8 = 3. A remainder of 1 gives 10, shown as "P", and a
        // remainder of 0 gives 11, shown as "0".
        int mod = 11 - (sum % 11);
        if (mod == 10) return "P";
        if (mod == 11) return "0";
        return String.valueOf(mod);
    }

    @Override
    public boolean accountCheckNumberMatch(Bank bank) {
        String calc = calculateAccount(bank.getAccountNumber());
        String checkNumber = bank.getAccountCheckNumber().toUpperCase();
        if(checkNumber.equals("0")) {
            return calc.equals(checkNumber) || calc.equals("P");
        }
        return calc.equals(checkNumber);
    }

    private String calculateAccount(String actual) {
        String[] numbers = getNumbers(actual);

        int sum = 0;
        for (int i = 0; i < numbers.length; i++) {
            sum += multiplyAccordingWeight(Integer.parseInt(numbers[i]), i);
        }

        return accountModule(sum);
    }

    /**
     * Example: account "1234567" weighted 2,7,6,5,4,3,2 sums to 106, and 106 % 11 = 7, which gives
     * "4". Remainder 1 yields "P" and remainder 0 yields "0".
     */
    private String accountModule(int sum) {
        int mod = sum % 11;
        if (mod == 0) return "0";
        if (mod == 1) return "P";
        return String.valueOf((11 - mod));
    }

    private int multiplyAccordingWeight(int number, int index) {
        int[] weight = new int[]{2, 7, 6, 5, 4, 3, 2};
        return number * weight[index];
    }
}

/*
Soma todos os elementos da sequência multiplicando cada qual pelo respectivo peso.
 */
