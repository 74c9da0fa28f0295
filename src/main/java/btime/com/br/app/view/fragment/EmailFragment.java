/*
 * Collects an email on the login flow, normalises it and asks EmailPresenter to validate it for
 * the workspace given in the arguments. The presenter answers through onValidated, onError and the
 * spinner callbacks. A valid, enabled email pushes a PasswordFragment_ carrying the workspace name
 * and email onto the LoginActivity host, which must be the host for that cast.
 */
package btime.com.br.app.view.fragment;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import btime.com.br.app.R;
import btime.com.br.app.contract.EmailContract;
import btime.com.br.app.presenter.EmailPresenter;
import btime.com.br.app.view.activity.LoginActivity;

import io.intercom.android.sdk.Intercom;

public class EmailFragment extends BaseFragment implements EmailContract.EmailView {

    EmailPresenter presenter;

    ProgressBar pbValidatingEmail;

    EditText etEmail;

    private String workspaceName;

    @Override
    public void initFragment() {
        presenter.setView(this);
        // The arguments must hold workspaceName; it is sent with every validation and passed on to
        // the password screen.
        workspaceName = getArguments().getString("workspaceName");
    }


    /**
     * Only the keyboard's Next action validates and is consumed; other actions return false and
     * keep their default handling.
     */
    boolean onEtEmailAction(int pAction) {
        if (pAction == EditorInfo.IME_ACTION_NEXT) {
            closeKeyboard(etEmail);
            presenter.validateEmail(normalizeEmail(etEmail.getText().toString()), workspaceName);
            return true;
        }
        return false;
    }

    private String normalizeEmail(String text) {
        return text.toLowerCase().replace(" ", "");
    }

    void onBtnNextClicked() {
        presenter.validateEmail(normalizeEmail(etEmail.getText().toString()), workspaceName);
    }

    void onImgHelpClick() {
        Intercom.client().registerUnidentifiedUser();
        Intercom.client().displayMessenger();
    }

    @Override
    public void onValidated(boolean enabled, String userEmail) {
        if (enabled) {
            PasswordFragment_ fragment = new PasswordFragment_();
            Bundle bundle = new Bundle();
            bundle.putString("workspaceName", workspaceName);
            bundle.putString("userEmail", userEmail);
            fragment.setArguments(bundle);
            ((LoginActivity) getActivity()).addSubscreen(fragment);
        } else {
            showLongToast(getString(R.string.invalid_email));
        }
    }

    @Override
    public void onError(String message) {
        showLongToast(message);
    }

    @Override
    public void showSpinner() {
        showView(pbValidatingEmail);
    }

    @Override
    public void hideSpinner() {
        hideView(pbValidatingEmail);
    }
}
