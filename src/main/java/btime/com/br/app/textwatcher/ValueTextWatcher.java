/*
 * Keeps an EditText showing a currency amount in which the typed digits count as cents, capped at
 * maxValue whole units. On each change afterTextChanged strips the text to digits and divides by
 * 100. If the result is over the cap, it falls back to the previous text's digits. It then formats
 * the amount with the default locale's currency format, writes it back and moves the cursor to the
 * end. The field `current` holds the last text written, so that text is not processed a second
 * time.
 */
package btime.com.br.app.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;

public class ValueTextWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Last formatted text this watcher wrote; the check in afterTextChanged skips the change that
     * its own setText raises.
     */
    private String current = "";
    /**
     * Compared in whole currency units after dividing by 100, so maxValue 100 accepts up to the
     * digits "10000".
     */
    private int maxValue;


    public ValueTextWatcher(EditText editText, int maxValue) {
        this.editText = editText;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().equals(current)) {
            // Detached while the text is rewritten; otherwise setText would call this method again
            // from inside itself.
            editText.removeTextChangedListener(this);

            // Drops every character but the digits, e.g. "R$ 1.234,56" becomes "123456", read as
            // 1234.56 after dividing by 100.
            String cleanString = s.toString().replaceAll("[^0-9]", "");

            String cleanStringPrevious = current.replaceAll("[^0-9]", "");

            // An empty field counts as zero
            double parsed = cleanString.isEmpty() ? 0 : Double.parseDouble(cleanString);

            // Values above the limit keep the previous amount
            if ((parsed / 100) > maxValue) {
                // Example with maxValue 100: the previous text holds "9900" (99.00) and a new
                // digit gives 99000 (990.00), so parsed goes back to 9900.
                parsed = cleanStringPrevious.isEmpty() ? 0 : Double.parseDouble(cleanStringPrevious);
            }
            String formatted = "";
            // Zero or empty input leaves the field blank instead of showing a formatted zero.
            if (parsed > 0) {
                formatted = NumberFormat.getCurrencyInstance().format((parsed / 100));
            }

            current = formatted;
            editText.setText(formatted);
            editText.setSelection(formatted.length());

            editText.addTextChangedListener(this);
        }
    }
}
