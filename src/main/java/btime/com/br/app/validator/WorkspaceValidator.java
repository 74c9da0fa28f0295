package btime.com.br.app.validator;

import android.text.TextUtils;

import btime.com.br.app.R;
import btime.com.br.app.custom.TitleEditText;
import btime.com.br.app.interfaces.Validate;

public class WorkspaceValidator implements Validate {

    private final TitleEditText titleEditText;

    public WorkspaceValidator(TitleEditText titleEditText) {
        this.titleEditText = titleEditText;
    }

    /**
     * True when the workspace name is one word of letters, digits, '-' or '_', as it is used in
     * the workspace's address.
     */
    @Override
    public boolean validate() {
        String workspace = titleEditText.getText();
        if (TextUtils.isEmpty(workspace)) {
            titleEditText.setErrorMessage(titleEditText.getContext().getResources().getString(R.string.campo_obrigatorio));
            return false;
        }
        titleEditText.setErrorMessage(titleEditText.getContext().getResources().getString(R.string.invalid_workspace));
        return workspace.matches("[A-Za-z0-9_-]+");
    }
}
