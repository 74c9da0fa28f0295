package btime.com.br.app.validator;

import android.text.TextUtils;
import android.widget.EditText;

import btime.com.br.app.interfaces.Validate;
import btime.com.br.app.mask.Mask;

public class PhoneValidator implements Validate {

    private final EditText editText;

    public PhoneValidator(EditText editText) {
        this.editText = editText;
    }

    /**
     * Validate
     *
     * Method for validate the Phone
     *
     * @return True if the Phone is correct
     */
    @Override
    public boolean validate() {
        // Needs at least 10 characters after Mask.unmask. The emptiness check looks at the raw,
        // untrimmed text.
        String validatePhone = Mask.unmask(editText.getText().toString().trim());
        return !TextUtils.isEmpty(editText.getText().toString()) && validatePhone.length() >= 10;
    }

}
