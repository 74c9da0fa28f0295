/*
 * Checks 11-digit CPF and 14-digit CNPJ numbers by recomputing their two check digits, and masks
 * an EditText as the user types. isValid strips non-digits and accepts the input if either check
 * passes. calcularDigito computes one check digit from a weight table. insert returns a
 * TextWatcher that rewrites the field with the matching mask and calls a ChangeValueMask callback
 * after each rewrite.
 */
package btime.com.br.app.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskCpfCnpj {
    private static final String MASK_CPF = "###.###.###-##";
    private static final String MASK_CNPJ = "##.###.###/####-##";

    private static final int[] pesoCPF = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] pesoCNPJ = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    private static String unmask(final String s) {
        // Drops every non-digit and turns null into an empty string, so later code sees only
        // digits.
        return (s == null ? "" : s).replaceAll("[^0-9]*", "");
    }

    public static boolean isValid(String cpfOrCnpj) {
        if (cpfOrCnpj == null) {
            cpfOrCnpj = "";
        }
        cpfOrCnpj = unmask(cpfOrCnpj);
        return isValidCPF(cpfOrCnpj) || isValidCNPJ(cpfOrCnpj);
    }

    public interface ChangeValueMask{
        void changeValue();
    }

    private static boolean isValidCPF(final String cpf) {
        if ((cpf == null) || (cpf.length() != 11)) {
            return false;
        }
        // The second check digit is computed over the first nine digits plus the first check
        // digit; the input is valid only if both match its last two digits.
        Integer digito1 = calcularDigito(cpf.substring(0, 9), pesoCPF);
        Integer digito2 = calcularDigito(cpf.substring(0, 9) + digito1, pesoCPF);
        return cpf.equals(cpf.substring(0, 9) + digito1.toString() + digito2.toString());
    }

    private static int calcularDigito(final String str, final int[] peso) {
        int soma = 0;
        // Weights align to the table's right end: 9 CPF digits use 10 down to 2, and 10 digits use
        // 11 down to 2; the CNPJ table works the same way for 12 and 13 digits.
        for (int indice = str.length() - 1, digito; indice >= 0; indice--) {
            digito = Integer.parseInt(str.substring(indice, indice + 1));
            soma += digito * peso[peso.length - str.length() + indice];
        }
        // A sum of 102 gives 102 % 11 = 3, so the digit is 8; a sum of 100 leaves 1, gives 10, and
        // becomes 0.
        soma = 11 - soma % 11;
        return soma > 9 ? 0 : soma;
    }

    private static boolean isValidCNPJ(final String cnpj) {
        if ((cnpj == null) || (cnpj.length() != 14)) {
            return false;
        }
        Integer digito1 = calcularDigito(cnpj.substring(0, 12), pesoCNPJ);
        Integer digito2 = calcularDigito(cnpj.substring(0, 12) + digito1, pesoCNPJ);
        return cnpj.equals(cnpj.substring(0, 12) + digito1.toString() + digito2.toString());
    }

    public static TextWatcher insert(final EditText ediTxt, ChangeValueMask changeValueMask) {
        return new TextWatcher() {
            // isUpdating marks the nested onTextChanged fired by setText below; that call only
            // records the new digits in old and returns, and old lets the loop tell typing from
            // deleting.
            boolean isUpdating;
            String old = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = unmask(s.toString());
                String mask = getDefaultMask(str);
                switch (str.length()) {
                    case 11:
                        mask = MASK_CPF;
                        break;
                    case 14:
                        mask = MASK_CNPJ;
                        break;
                }
                String cpfOrcnpj = str;

                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }

                int i = 0;
                String mascara = "";
                for (char m : mask.toCharArray()) {
                    // Literals are inserted while typing; while deleting, they are kept only if
                    // more digits follow. Growing from 123 to 1234 yields 123.4, and shrinking
                    // from 1234 to 123 yields 123, because at the dot i equals the digit count.
                    if ((m != '#' && cpfOrcnpj.length() > old.length()) || (m != '#'
                            && cpfOrcnpj.length() < old.length() && cpfOrcnpj.length() != i)) {
                        mascara += m;
                        continue;
                    }

                    try {
                        mascara += cpfOrcnpj.charAt(i);
                    } catch (Exception e) {
                        break;
                    }
                    i++;
                }

                isUpdating = true;
                ediTxt.setText(mascara);
                changeValueMask.changeValue();
                ediTxt.setSelection(mascara.length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }

    private static String getDefaultMask(String str) {
        String mask;
        if (str.length() > 11) {
            mask = MASK_CNPJ;
        } else {
            mask = MASK_CPF;
        }
        return mask;
    }

}
