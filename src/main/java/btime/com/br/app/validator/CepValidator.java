package btime.com.br.app.validator;

import android.text.TextUtils;
import android.widget.EditText;

import btime.com.br.app.interfaces.Validate;

public class CepValidator implements Validate {

    private final EditText editText;

    public CepValidator(EditText editText) {
        this.editText = editText;
    }

    /**
     * Validate
     *
     * Method for validate the CEP
     *
     * @return True if the CEP is correct
     */
    @Override
    public boolean validate() {
        // The length is checked on the trimmed, still-masked text, so "12345-678" passes with 9
        // characters.
        String validateCep = editText.getText().toString().trim();
        return !TextUtils.isEmpty(validateCep) && validateCep.length() == 9;
    }

}
