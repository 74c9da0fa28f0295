/*
 * Runs the login screen. It validates the email and password, asks the presenter for the
 * workspaces tied to that email, and then decides: it shows an error when there are none, logs in
 * directly when there is one, or opens a picker when there are several. A login conflict raises a
 * dialog offering a forced login, which is logged with the device model, the time and an optional
 * location. The hasRequest flag keeps requests from overlapping; it is set before each presenter
 * call and cleared by the response callbacks. View binding and result routing are done by
 * NewLoginActivity_, which calls init() once the views exist.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.contract.LoginContract;
import btime.com.br.app.custom.DialogImageTop;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.listerner.DebouncedOnClickListener;
import btime.com.br.app.model.ForceLoginLog;
import btime.com.br.app.model.Workspace;
import btime.com.br.app.presenter.LoginPresenter;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.core.exceptions.Unauthorized;
import btime.com.br.core.util.AboutDevice;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import io.intercom.android.sdk.Intercom;
import io.shipbook.shipbooksdk.Log;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseActivity implements LoginContract.LoginView {

    /**
     * These views are assigned in NewLoginActivity_.onViewChanged before init() runs, and are null
     * until then.
     */
    EditText etEmail;
    EditText etPassword;
    ProgressBar pbValidatingLogin;
    TextView tvLogin;
    TextView tvError;
    ImageView imgLogo;
    MaterialCardView btnLogin;
    AboutDevice aboutDevice;

    LoginPresenter presenter;

    /**
     * True while a workspace lookup or login call is pending, so a second tap cannot start an
     * overlapping request. onError, onGetUserWorkspaces, onLoginConflict and onUnauthorized reset
     * it.
     */
    private boolean hasRequest;
    /**
     * Holds the last list returned for the email; the index chosen on the picker screen is
     * resolved against it.
     */
    private ArrayList<Workspace> workspaces = new ArrayList<>();
    private String workspace;

    private final static String EMAIL_REGEX = "\\S+@\\S+\\.\\S+";
    private final static String FORCE_LOGIN_TAG = "forcelogin-%s-%s";

    // Request codes dispatched by the generated subclass in onActivityResult
    static final int WORKSPACE_REQUEST_CODE = 43;
    static final int RECOVERY_PASSWORD_REQUEST_CODE = 44;

    public void init() {
        setupStatusBar();
        Glide.with(this).load(getDrawable(R.drawable.ic_logo_color)).into(imgLogo);
        // setView must come before any click so that the presenter's callbacks reach this screen.
        presenter.setView(this);

        btnLogin.setOnClickListener(new DebouncedOnClickListener(2500) {
            @Override
            public void onDebouncedClick(View v) {
                // isFormValid is evaluated before hasRequest, so field errors still show while a
                // request is pending. A valid tap clears the old error and looks up the email's
                // workspaces.
                if (isFormValid() && !hasRequest) {
                    hasRequest = true;
                    hideError();
                    presenter.selectWorkspace(etEmail.getText().toString());
                }
            }
        });
    }

    /**
     * Checks stop at the first failure, so one error shows per tap, in this order: empty email,
     * bad email format, empty password.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(etEmail.getText())) {
            etEmail.setError(getString(R.string.form_msg_empty_field));
            return false;
        }
        if (!etEmail.getText().toString().matches(EMAIL_REGEX)) {
            etEmail.setError(getString(R.string.invalid_email));
            return false;
        }
        if (TextUtils.isEmpty(etPassword.getText())) {
            etPassword.setError(getString(R.string.form_msg_empty_field));
            return false;
        }
        return true;
    }

    public void onBtnHelpClick() {
        Intercom.client().registerUnidentifiedUser();
        Intercom.client().displayMessenger();
    }

    void onPasswordForgotClicked() {
        // Stays null, rather than an empty string, when the email field is empty.
        String email = null;
        if (!TextUtils.isEmpty(etEmail.getText())) {
            email = etEmail.getText().toString();
        }
        RecoveryPasswordActivity_.intent(this)
                .email(email)
                .startForResult(RECOVERY_PASSWORD_REQUEST_CODE);
    }



    @Override
    public void onError(String message) {
        // The presenter's message is not shown; a generic text appears instead, and clearing
        // hasRequest allows a new tap.
        hasRequest = false;
        showError(getString(R.string.error_sth_went_wrong));
    }

    public void showError(String error) {
        hideSpinner();
        tvError.setText(error);
        tvError.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        tvError.setText("");
        tvError.setVisibility(View.GONE);
    }

    @Override
    public void hideSpinner() {
        tvLogin.setVisibility(View.VISIBLE);
        pbValidatingLogin.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSpinner() {
        tvLogin.setVisibility(View.INVISIBLE);
        pbValidatingLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUserWorkspaces(ArrayList<Workspace> workspaces) {
        this.workspaces = workspaces;
        // hasRequest is cleared before executeLogin, which checks it; without this the
        // single-workspace login would be skipped. An empty list shows a credentials error, and
        // two or more open a picker whose answer arrives in onResultWorkspace.
        hasRequest = false;
        hideSpinner();
        if (workspaces.isEmpty()) {
            showError(getString(R.string.check_login_and_password));
        } else if (workspaces.size() == 1) {
            workspace = workspaces.get(0).getName();
            executeLogin(workspace, false);
        } else {
            SelectListActivity_.intent(this)
                    .selectLists(workspaces)
                    .title(getString(R.string.select_an_environment))
                    .startForResult(WORKSPACE_REQUEST_CODE);
        }
    }

    /**
     * Does nothing while a request is pending. forceLogin is false for normal logins and true only
     * from the conflict dialog.
     */
    private void executeLogin(String workspace, Boolean forceLogin) {
        if (!hasRequest) {
            hasRequest = true;
            hideError();
            presenter.executeLogin(workspace, etEmail.getText().toString(), etPassword.getText().toString(), forceLogin);
        }
    }

    @Override
    public void onLoginConflict() {
        // Cleared first so the dialog's positive button can call executeLogin. The dialog cannot
        // be cancelled, so the user must pick one of its two buttons.
        hasRequest = false;
        DialogImageTop dialogImageTop = new DialogImageTop(this);
        dialogImageTop.setImage(ContextCompat.getDrawable(this, R.drawable.img_dialog_force_login));
        dialogImageTop.setTitle(getString(R.string.dialog_title_force_login));
        dialogImageTop.setMessage(getString(R.string.dialog_msg_force_login));
        dialogImageTop.setQuestion(getString(R.string.dialog_question_continue));
        dialogImageTop.setCancelable(false);

        dialogImageTop.setNegativeButton(getString(R.string.no), new DebouncedOnClickListener(2500) {
            @Override
            public void onDebouncedClick(View v) {
                hideSpinner();
                dialogImageTop.dismiss();
            }
        });
        dialogImageTop.setPositiveButton(getString(R.string.dialog_button_title_use_here), new DebouncedOnClickListener(2500) {
            @Override
            public void onDebouncedClick(View v) {
                dialogImageTop.dismiss();
                // Reuses the workspace stored in the field when it was picked or found.
                executeLogin(workspace, true);
                logForceLogin();
            }
        });
        dialogImageTop.show();
    }

    private void logForceLogin() {
        ForceLoginLog forceLoginLog = new ForceLoginLog();
        forceLoginLog.setDevice(aboutDevice.getDeviceModel());
        forceLoginLog.setDate(Calendar.getInstance().getTime());

        // The log entry is written inside the callback, so it waits for the location reply; a null
        // location is logged without coordinates.
        locationController.requestSingleUpdate(location -> {
            if (location != null) {
                forceLoginLog.setLocation(new btime.com.br.app.model.Location(location.getLatitude(), location.getLongitude()));
            }
            Log.i(String.format(FORCE_LOGIN_TAG, workspace, etEmail.getText().toString()), new Gson().toJson(forceLoginLog));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so onUnauthorized
        // receives events only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        workspaces = (ArrayList<Workspace>) savedInstanceState.getSerializable(Workspace.class.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorized(Unauthorized unauthorized) {
        hasRequest = false;
        hideSpinner();
        // The spinner is always hidden and new taps are allowed again, but the error shows only
        // when both fields hold text.
        boolean isFormFilled = !TextUtils.isEmpty(etEmail.getText()) && !TextUtils.isEmpty(etPassword.getText());
        if (isFormFilled) {
            showError(getString(R.string.check_login_and_password));
        }
    }

    @Override
    public void onLogin() {
        OfflineDataService_.intent(this).start();
        hideSpinner();
        // finish() removes the login screen so going back from the main screen does not return
        // here.
        MainActivity_.intent(this).start();
        finish();
    }

    @Override
    public void onRecoveryPasswordSucess() {

    }

    void onResultWorkspace(int result, Intent data) {
        if (result == RESULT_OK && data != null) {
            // A missing extra gives position 0; picking the third entry returns 2, which resolves
            // to workspaces.get(2).
            int position = data.getIntExtra(SelectListActivity.class.getName(), 0);
            workspace = workspaces.get(position).getName();
            executeLogin(workspace, false);
        }
    }

    void onResultRecoveryEmail(int result, Intent data) {
        if (result == RESULT_OK && data != null) {
            String recoveryEmail = data.getStringExtra(RecoveryPasswordActivity.class.getName());
            etEmail.setText(recoveryEmail);
        }
    }

    @Override
    public String getScreenName() {
        return EventEnum.LOGIN.toString();
    }
}
