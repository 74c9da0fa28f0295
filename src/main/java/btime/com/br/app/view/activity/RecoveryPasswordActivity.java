/*
 * Asks for an email, looks up the workspaces tied to it and requests a password reset for one of
 * them. It returns the email as the result once the user dismisses the success dialog. The click
 * handler validates the form and calls the presenter, and the view methods onGetUserWorkspaces,
 * onRecoveryPasswordSuccess and onError carry the replies. The hasRequest flag blocks a second
 * lookup while one is under way. With several workspaces the user picks one in a list screen, and
 * onResultWorkspace indexes the stored workspace list with the chosen position.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.contract.RecoveryPasswordContract;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.listerner.DebouncedOnClickListener;
import btime.com.br.app.model.Workspace;
import btime.com.br.app.presenter.RecoveryPasswordPresenter;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class RecoveryPasswordActivity extends BaseActivity implements RecoveryPasswordContract.RecoveryPasswordView {

    private static final String EMAIL_REGEX = "\\S+@\\S+\\.\\S+";

    ImageView imgLogo;
    EditText etEmail;
    MaterialCardView btnRecovery;
    TextView tvError;
    TextView tvRecovery;
    ProgressBar pbValidatingRecovery;
    RecoveryPasswordPresenter presenter;

    /**
     * When set before init() runs, pre-fills the email field.
     */
    String email;

    /**
     * True from a click until a reply arrives; clicks made while it is set do nothing.
     */
    private boolean hasRequest;
    private ArrayList<Workspace> workspaces = new ArrayList<>();

    public void init(){
        setupStatusBar();

        Glide.with(this).load(getDrawable(R.drawable.ic_logo_color)).into(imgLogo);

        presenter.setView(this);

        if(!TextUtils.isEmpty(email)){
            etEmail.setText(email);
        }

        // Clicks pass through DebouncedOnClickListener with 2500, and hasRequest further allows
        // only one lookup until a reply clears it.
        btnRecovery.setOnClickListener(new DebouncedOnClickListener(2500) {
            @Override
            public void onDebouncedClick(View v) {
                if (isFormValid() && !hasRequest) {
                    hasRequest = true;
                    hideError();
                    presenter.selectWorkspace(etEmail.getText().toString());
                }
            }
        });
    }

    /**
     * Emptiness is checked first so an empty field gets the empty-field error, not the
     * invalid-email one; each failure marks the field and returns false.
     */
    private boolean isFormValid(){
        if (TextUtils.isEmpty(etEmail.getText())) {
            etEmail.setError(getString(R.string.form_msg_empty_field));
            return false;
        }

        if (!etEmail.getText().toString().matches(EMAIL_REGEX)) {
            etEmail.setError(getString(R.string.invalid_email));
            return false;
        }

        return true;
    }

    public void hideError() {
        tvError.setText("");
        tvError.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return EventEnum.RECOVERY_PASSWORD.toString();
    }

    @Override
    public void onError(String errorId) {
        // Clearing hasRequest lets the user retry after a failure; errorId is not shown, only a
        // generic message.
        hasRequest = false;
        showError(getString(R.string.error_sth_went_wrong));
    }

    public void showError(String error){
        // Hides the spinner so the button label is back in view when the error appears.
        hideSpinner();

        tvError.setText(error);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinner() {
        tvRecovery.setVisibility(View.VISIBLE);
        pbValidatingRecovery.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecoveryPasswordSuccess() {
        // The success message formats the entered email into the warning string, and the result is
        // only sent when the dialog's callback dismisses it.
        hasRequest = false;
        showDialog(getString(R.string.success),
                String.format(getString(R.string.warning_recovery_password), etEmail.getText()),
                dialogInterface -> {
                    dialogInterface.dismiss();
                    sendResult();
                });
    }

    private void sendResult(){
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RecoveryPasswordActivity.class.getName(), etEmail.getText().toString());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showSpinner() {
        tvRecovery.setVisibility(View.INVISIBLE);
        pbValidatingRecovery.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUserWorkspaces(ArrayList<Workspace> workspaces) {
        // Stores the list for onResultWorkspace, then branches on its size. Zero shows the
        // check-email error, one starts recovery at once with that workspace's name, and more
        // opens the selection list for a result with request code 43.
        this.workspaces = workspaces;
        hasRequest = false;
        hideSpinner();
        if(workspaces.isEmpty()){
            showError(getString(R.string.check_email));
        }else if(workspaces.size() == 1){
            // hasRequest is set again because a recovery request is now in flight.
            hasRequest = true;
            String workspace = workspaces.get(0).getName();
            presenter.recoveryPassword(etEmail.getText().toString(), workspace);
        }else{
            SelectListActivity_.intent(this)
                    .selectLists(workspaces)
                    .title(getString(R.string.select_an_environment))
                    .startForResult(43);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so that a workspace picked after the screen is rebuilt, as on rotation, is found.
        outState.putSerializable(Workspace.class.getName(), workspaces);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the list saved above; the key is the Workspace class name in both places.
        workspaces = (ArrayList<Workspace>) savedInstanceState.getSerializable(Workspace.class.getName());
    }

    /**
     * position defaults to 0 when the extra is missing, picking the first workspace; the index has
     * to fall within the stored list.
     */
    void onResultWorkspace(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            hasRequest = true;
            int position = data.getIntExtra(SelectListActivity.class.getName(), 0);

            String workspace = workspaces.get(position).getName();
            presenter.recoveryPassword(etEmail.getText().toString(), workspace);
        }
    }
}
