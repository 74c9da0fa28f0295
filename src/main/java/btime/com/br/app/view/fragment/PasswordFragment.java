/*
 * Password step of the login flow: it reads the workspace name and user email from the fragment
 * arguments, shows a warning naming the workspace, and passes the typed password to
 * LoginPresenter. The hasRequest flag admits one login call at a time; the error, unauthorized and
 * conflict callbacks clear it so the user can try again. A login conflict opens a dialog that can
 * retry with forceLogin true and logs a ForceLoginLog with the device, the time and, when one is
 * available, the location. A successful login starts OfflineDataService_, opens MainActivity_ and
 * finishes the current activity.
 */
package btime.com.br.app.view.fragment;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.contract.LoginContract;
import btime.com.br.app.custom.DialogImageTop;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.listerner.DebouncedOnClickListener;
import btime.com.br.app.model.ForceLoginLog;
import btime.com.br.app.model.Workspace;
import btime.com.br.app.presenter.LoginPresenter;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.core.exceptions.Unauthorized;
import btime.com.br.core.util.AboutDevice;

import com.google.gson.Gson;

import io.intercom.android.sdk.Intercom;
import io.shipbook.shipbooksdk.Log;

import java.util.ArrayList;
import java.util.Calendar;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordFragment
    extends BaseFragment
        implements LoginContract.LoginView
{
    /**
     * Log tag template filled with the workspace name first and then the user email, giving one
     * tag per workspace and user pair.
     */
    private static final String FORCE_LOGIN_TAG = "forcelogin-%s-%s";

    @ViewById(R.id.tv_password_warning)
    TextView tvPasswordWarning;

    @ViewById(R.id.et_password)
    EditText etPassword;

    @ViewById(R.id.img_reveal_password)
    ImageView imgRevealPassword;

    @ViewById(R.id.pb_validating_login)
    ProgressBar pbValidatingLogin;

    @ViewById(R.id.btn_go)
    Button         btnGo;

    @Bean
    LoginPresenter presenter;

    @Bean
    BaseDao baseDao;

    @Bean
    LocationController locationController;

    @Bean
    AboutDevice aboutDevice;

    @Bean
    Session session;

    /**
     * Both values are read from the arguments in initFragment and passed unchanged to the
     * presenter for login and recovery.
     */
    private String  userEmail;
    private String  workspaceName;
    /**
     * True while a login call is outstanding; executeLogin ignores new calls while it is set.
     */
    private boolean hasRequest;

    @Override
    public void initFragment()
    {
        // The presenter has to hold this view before any login or recovery call, because it
        // reports back through the LoginView callbacks.
        presenter.setView(this);
        // Throws if the fragment was created without arguments; a missing key yields a null
        // string.
        workspaceName = getArguments().getString("workspaceName");
        userEmail = getArguments().getString("userEmail");

        // password_warning is used as a format string with one placeholder, filled with the
        // workspace name.
        tvPasswordWarning.setText(String.format(getString(R.string.password_warning), workspaceName));
    }

    @EditorAction(R.id.et_password)
    boolean onEtPasswordAction(int actionId)
    {
        // Only the keyboard's Go action triggers a login; returning false leaves all other actions
        // to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            closeKeyboard(etPassword);
            executeLogin(false);
            return true;
        }
        return false;
    }

    @Click(R.id.img_help)
    void onImgHelp()
    {
        Intercom.client().registerUnidentifiedUser();
        Intercom.client().displayMessenger();
    }

    @Click(R.id.btn_go)
    void onBtnGoClicked()
    {
        executeLogin(false);
    }

    @Click(R.id.btn_recovery_password)
    void onBtnRecoveryPasswordClicked()
    {

        // Recovery is requested only after the user confirms; the second listener just dismisses
        // the dialog.
        showDialogMessage(getString(R.string.atention), getString(R.string.msg_recovery_password), (dialog, which) -> {
            presenter.recoveryPassword(userEmail, workspaceName);
        }, (dialog, which) -> dialog.dismiss());
    }

    @Click(R.id.img_reveal_password)
    void onImgRevealPasswordClicked()
    {
        // Toggles on the exact input type: a text password becomes plain text with the closed-eye
        // icon, and plain text becomes a password with the open-eye icon; any other type is left
        // untouched.
        int inputType = etPassword.getInputType();
        switch (inputType) {
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                imgRevealPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_closed_eye));
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                // Changing the input type moves the cursor, so it is put back at the end of the
                // current text.
                etPassword.setSelection(etPassword.length());
                break;
            case InputType.TYPE_CLASS_TEXT:
                imgRevealPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_eye));
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // The typeface is reset after switching back to the password variation, so both
                // states show the text in the same font.
                etPassword.setTypeface(Typeface.DEFAULT);
                etPassword.setSelection(etPassword.length());
                break;
        }
    }

    /**
     * The event bus delivers this on the main thread, so views can be updated directly; clearing
     * the flag lets the user make another attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorized(Unauthorized exception)
    {
        hasRequest = false;
        hideSpinner();
        showLongToast(getString(R.string.invalid_password));
    }

    @Override
    public void onGetUserWorkspaces(ArrayList<Workspace> workspaces)
    {

    }

    @Override
    public void hideSpinner()
    {
        hideView(pbValidatingLogin);
    }

    @Override
    public void onLogin()
    {
        // Sync starts before navigating away, while the activity reference is still available.
        startDataSync();
        hideSpinner();
        MainActivity_.intent(this).start();
        // Finishing the hosting activity after starting the main screen removes the login screens
        // from the back stack.
        getActivity().finish();
    }

    private void startDataSync(){
        FragmentActivity activity = getActivity();
        // No service is started if the fragment is already detached and getActivity returns null.
        if (activity != null){
            OfflineDataService_.intent(activity).start();
        }
    }

    @Override
    public void onError(String message)
    {
        // The flag is cleared first, so the user can retry after any reported error.
        hasRequest = false;
        hideSpinner();
        hiddenLoading();
        showLongToast(message);
    }

    @Override
    public void onLoginConflict()
    {
        // Cleared so that the forced retry from the dialog gets past the hasRequest guard in
        // executeLogin.
        hasRequest = false;
        DialogImageTop dialogImageTop = new DialogImageTop(getContext());

        dialogImageTop.setImage(ContextCompat.getDrawable(getContext(), R.drawable.img_dialog_force_login));
        dialogImageTop.setTitle(getString(R.string.dialog_title_force_login));
        dialogImageTop.setMessage(getString(R.string.dialog_msg_force_login));
        dialogImageTop.setQuestion(getString(R.string.dialog_question_continue));
        dialogImageTop.setCancelable(false);
        dialogImageTop.setNegativeButton(getString(R.string.no), new DebouncedOnClickListener(2500) {
            @Override
            public void onDebouncedClick(View v)
            {
                // Declining only hides the spinner and closes the dialog; no login call is made.
                hideSpinner();
                dialogImageTop.dismiss();
            }
        });
        dialogImageTop.setPositiveButton(getString(R.string.dialog_button_title_use_here), new DebouncedOnClickListener(2500) {
            @Override
            public void onDebouncedClick(View v)
            {
                // The dialog closes before the forced login is sent, and the conflict is logged
                // after that call is made, whatever its outcome.
                dialogImageTop.dismiss();
                executeLogin(true);
                logForceLogin();
            }
        });

        dialogImageTop.show();
    }

    private void logForceLogin(){
        ForceLoginLog forceLoginLog = new ForceLoginLog();
        forceLoginLog.setDevice(aboutDevice.getDeviceModel());
        forceLoginLog.setDate(Calendar.getInstance().getTime());

        // The entry is written inside the location callback, so it waits for one update; when the
        // location is null, it is logged without coordinates.
        locationController.requestSingleUpdate(location -> {
            if(location != null){
                forceLoginLog.setLocation(new btime.com.br.app.model.Location(location.getLatitude(),location.getLongitude()));
            }
            // Serialised to JSON with Gson and written at info level under the per-user tag.
            Log.i(String.format(FORCE_LOGIN_TAG, workspaceName, userEmail), new Gson().toJson(forceLoginLog));
        });
    }

    @Override
    public void onRecoveryPasswordSucess()
    {
        hiddenLoading();
        showLongToast(String.format(getString(R.string.warning_recovery_password), userEmail));
    }

    @Override
    public void showSpinner()
    {
        showView(pbValidatingLogin);
    }

    private void executeLogin(Boolean forceLogin)
    {
        // Guards against a double submission from the Go key, the button and the conflict dialog;
        // within this class, only the error, unauthorized and conflict callbacks reset the flag.
        if (!hasRequest) {
            hasRequest = true;
            presenter.executeLogin(workspaceName, userEmail, etPassword.getText().toString(), forceLogin);
        }
    }
}
