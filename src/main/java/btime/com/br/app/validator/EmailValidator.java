/*
 * Checks a TitleEditText for a non-empty, well-formed email address, setting the field's error
 * message as it goes.
 */
package btime.com.br.app.validator;

import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.custom.TitleEditText;
import btime.com.br.app.interfaces.Validate;
import btime.com.br.app.util.Util;

public class EmailValidator implements Validate {

    private final TitleEditText titleEditText;

    public EmailValidator(TitleEditText titleEditText) {
        this.titleEditText = titleEditText;
    }

    /**
     * Validate
     *
     * Method for validate the E-mail
     *
     * @return True if the E-mail is correct
     */
    @Override
    public boolean validate() {
        String email = titleEditText.getText();
        // Empty text gets the required-field message and fails without a format check.
        if (TextUtils.isEmpty(email)) {
            titleEditText.setErrorMessage(titleEditText.getContext().getResources().getText(R.string.campo_obrigatorio).toString());
            return false;
        }
        // The invalid-email message is set before the format is tested, so it is on the field even
        // when the address passes; callers go by the return value.
        titleEditText.setErrorMessage(titleEditText.getContext().getResources().getText(R.string.email_invalido).toString());
        return Util.emailIsValid(email);
    }

}
