/*
 * Marks a TitleEditText as required: it sets the required-field message and reports whether any
 * text was typed.
 */
package btime.com.br.app.validator;

import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.custom.TitleEditText;
import btime.com.br.app.interfaces.Validate;

public class NameValidator implements Validate {

    private final TitleEditText titleEditText;

    public NameValidator(TitleEditText titleEditText) {
        this.titleEditText = titleEditText;
    }

    /**
     * True when a name is typed.
     */
    @Override
    public boolean validate() {
        // The message is set on every call, valid or not; only a false result means it applies.
        titleEditText.setErrorMessage(titleEditText.getContext().getResources().getString(R.string.campo_obrigatorio));
        return !TextUtils.isEmpty(titleEditText.getText());
    }
}
