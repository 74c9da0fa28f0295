package btime.com.br.app.validator;

import android.text.TextUtils;
import android.widget.EditText;

import btime.com.br.app.interfaces.Validate;

public class PasswordValidator implements Validate {

    private final EditText editText;

    public PasswordValidator(EditText editText) {
        this.editText = editText;
    }

    /**
     * Validate
     *
     * Method for validate password
     *
     * @return True if the password is not empty, otherwise return false
     */
    @Override
    public boolean validate() {
        // Whitespace-only input fails. Only the emptiness check uses the trimmed value.
        return !TextUtils.isEmpty(editText.getText().toString().trim());
    }

}
