/*
 * Checks a TitleEditText's CPF: empty text gives the required-field message and false; otherwise
 * the invalid-CPF message is set and MaskCpfCnpj.isValid decides.
 */
package btime.com.br.app.validator;

import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.custom.TitleEditText;
import btime.com.br.app.interfaces.Validate;
import btime.com.br.app.mask.MaskCpfCnpj;

public class CpfValidator implements Validate {

    private final TitleEditText titleEditText;

    public CpfValidator(TitleEditText titleEditText) {
        this.titleEditText = titleEditText;
    }

    /**
     * True when the CPF, masked or not, has valid check digits.
     */
    @Override
    public boolean validate() {
        String cpf = titleEditText.getText();
        if (TextUtils.isEmpty(cpf)) {
            titleEditText.setErrorMessage(titleEditText.getContext().getResources().getString(R.string.campo_obrigatorio));
            return false;
        }
        // The invalid-CPF message is set before the check, even for a valid CPF, so a caller must
        // show the error only when false comes back.
        titleEditText.setErrorMessage(titleEditText.getContext().getResources().getString(R.string.cpf_invalido));
        return MaskCpfCnpj.isValid(cpf);
    }
}
