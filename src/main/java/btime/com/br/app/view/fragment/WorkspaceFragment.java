/*
 * First step of the login flow: it reads a workspace name, lowercases it, strips spaces and asks
 * WorkspacePresenter to validate it. The keyboard's Next action and the next button both submit.
 * When the presenter reports a valid workspace, an EmailFragment_ carrying the name under
 * "workspaceName" is added as a subscreen of the hosting LoginActivity; an invalid name or an
 * error shows a toast.
 */
package btime.com.br.app.view.fragment;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import btime.com.br.app.R;
import btime.com.br.app.contract.WorkspaceContract;
import btime.com.br.app.presenter.WorkspacePresenter;
import btime.com.br.app.view.activity.LoginActivity;

import io.intercom.android.sdk.Intercom;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;

public class WorkspaceFragment extends BaseFragment implements WorkspaceContract.WorkspaceView{

    @ViewById(R.id.et_workspace) EditText etWorkspace;
    @ViewById(R.id.pb_validating_workspace) ProgressBar pbValidatingWorkspace;

    @Bean WorkspacePresenter presenter;

    @Override
    public void initFragment(){
        // Registers this view so that validation results come back through onValidated,
        // showSpinner and hideSpinner.
        presenter.setView(this);
    }

    @EditorAction(R.id.et_workspace)
    boolean onEtWorkspaceAction(int actionId){
        // Only the Next action submits; returning false hands every other action back to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT){
            closeKeyboard(etWorkspace);
            presenter.validateWorkspace(normalizeWorkspace(etWorkspace.getText().toString()));
            return true;
        }
        return false;
    }

    private String normalizeWorkspace(String workspace){
        // For example, " My Team " becomes "myteam"; only the space character is removed, not tabs
        // or other whitespace, and lowercasing uses the default locale.
        return workspace.toLowerCase().replace(" ", "");
    }

    @Click(R.id.btn_next)
    void onBtnNextClick(){
        presenter.validateWorkspace(normalizeWorkspace(etWorkspace.getText().toString()));
    }

    @Click(R.id.img_help)
    void onImgHelpClick(){
        Intercom.client().registerUnidentifiedUser();
        Intercom.client().displayMessenger();
    }

    @Override
    public void showSpinner() {
        showView(pbValidatingWorkspace);
    }

    @Override
    public void hideSpinner() {
        hideView(pbValidatingWorkspace);
    }

    @Override
    public void onValidated(boolean valid, String workspaceName) {
        if (valid) {
            // The next screen receives the name reported back by the presenter, not the raw field
            // text; the host is cast to LoginActivity, so this fragment must be shown inside one.
            EmailFragment_ emailFragment_ = new EmailFragment_();
            Bundle bundle = new Bundle();
            bundle.putString("workspaceName", workspaceName);
            emailFragment_.setArguments(bundle);

            ((LoginActivity)getActivity()).addSubscreen(emailFragment_);
        } else {
            showLongToast(getString(R.string.invalid_workspace));
        }
    }

    @Override
    public void onError(String message) {
        showLongToast(message);
    }

}
