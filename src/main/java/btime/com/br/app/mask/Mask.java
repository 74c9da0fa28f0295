package btime.com.br.app.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Fixed masks for typed fields; each '#' takes one digit. Same behaviour as MaskCpfCnpj, with the
 * mask given by the caller.
 */
public class Mask {
    public static final String PHONE_MASK = "(##)#####-####";
    public static final String DATE_MASK = "##/##/####";
    public static final String CEP_MASK = "#####-###";
    public static final String CPF_MASK = "###.###.###-##";

    /**
     * Only the digits of s; null gives "".
     */
    public static String unmask(final String s) {
        return (s == null ? "" : s).replaceAll("[^0-9]*", "");
    }

    /**
     * Reformats the field with the mask on every change, e.g. "12345678" under DATE_MASK becomes
     * "12/34/5678". Digits past the mask are dropped.
     */
    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            boolean isUpdating;
            String old = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = unmask(s.toString());

                // setText below fires this callback again. The flag skips that call and only
                // records the new digits as the previous value.
                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }

                int i = 0;
                String mascara = "";
                for (char m : mask.toCharArray()) {
                    // Literal mask characters are inserted while text grows. While text shrinks, a
                    // literal at the end of the digits is dropped, so a trailing separator can be
                    // deleted.
                    if ((m != '#' && str.length() > old.length()) || (m != '#'
                            && str.length() < old.length() && str.length() != i)) {
                        mascara += m;
                        continue;
                    }

                    if (i >= str.length()) {
                        break;
                    }
                    mascara += str.charAt(i);
                    i++;
                }

                isUpdating = true;
                ediTxt.setText(mascara);
                ediTxt.setSelection(mascara.length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }
}
