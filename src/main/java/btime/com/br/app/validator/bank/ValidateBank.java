/*
 * Base for the bank validators: its concrete methods hold the default regex format rule for each
 * field, and subclasses narrow them. Subclasses must also supply the two check-digit comparisons.
 * getNumbers splits a string into single characters for their digit arithmetic.
 */
package btime.com.br.app.validator.bank;

import btime.com.br.app.model.Bank;

import java.util.ArrayList;
import java.util.List;

public abstract class ValidateBank {


    public boolean bankNumberIsValid(String checkBankNumber) {
        return checkBankNumber.matches("^([0-9A-Za-z]{3,5})$");
    }


    public boolean agencyNumberIsValid(String agencyNumber) {
        return agencyNumber.matches("^[0-9]{1,5}$") && agencyNumber.length() > 0;
    }


    public boolean agencyCheckNumberIsValid(String agencyCheckNumber) {
        // Zero to two letters or digits, so an empty check digit passes.
        return agencyCheckNumber.matches("^[a-zA-Z0-9]{0,2}$");
    }


    public boolean accountNumberIsValid(String accountNumberValid) {
        return accountNumberValid.matches("^[0-9]{1,12}$") && accountNumberValid.length() > 0;
    }


    public boolean accountCheckNumberIsValid(String accountCheckNumber) {
        return accountCheckNumber.matches("^[a-zA-Z0-9]{0,2}$");
    }


    public abstract boolean accountCheckNumberMatch(Bank bank);

    public abstract boolean agencyCheckNumberMatch(Bank bank);

    String[] getNumbers(String actual) {
        // Splitting on the empty pattern yields one-character strings, and empty entries are
        // dropped, so "" yields an empty array. Characters are not checked to be digits; callers
        // parse each one.
        String[] retorno = actual.split("");
        List<String> lista = new ArrayList<>();
        for (String cadeia : retorno) {
            if (cadeia != null && cadeia.length() > 0) {
                lista.add(cadeia);
            }
        }
        return lista.toArray(new String[lista.size()]);
    }

}
