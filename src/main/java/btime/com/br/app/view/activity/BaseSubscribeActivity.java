package btime.com.br.app.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.core.exceptions.NetworkingProblems;
import btime.com.br.core.exceptions.Unauthorized;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen on the EventBus from onCreate to onDestroy, so it also hears events posted while
 * another screen covers it. It answers the core's Unauthorized (the session is over: sign out and
 * go to the login screen) and NetworkingProblems (the network dialog, for screens that ask for it).
 */
public abstract class BaseSubscribeActivity extends BaseActivity {

    Session session;

    protected boolean showNetworkDialog;

    private DialogInterface.OnClickListener internetOkListener;
    private DialogInterface.OnClickListener internetCancelListener;
    private AlertDialog networkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowNetworkDialog();
        EventBus.getDefault().register(this);
    }

    /**
     * Screens that want the network dialog set showNetworkDialog here; it is off by default.
     */
    protected void setShowNetworkDialog() {
    }

    /**
     * Shows the network dialog on this screen, with these listeners on its buttons (the cancel
     * button only when its listener is given).
     */
    public void setInternetCallback(DialogInterface.OnClickListener okListener,
                                    DialogInterface.OnClickListener cancelListener) {
        internetOkListener = okListener;
        internetCancelListener = cancelListener;
        showNetworkDialog = true;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void startLocation() {
        locationController.start(this);
    }

    public void startImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Every subscribed screen gets the event; the first one still logged in signs out and opens
     * the login screen in a new task, and each of them closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorized(Unauthorized unauthorized) {
        hiddenLoading();
        if (session.isLogged()) {
            session.logout();
            NewLoginActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
        }
        finish();
    }

    /**
     * One network dialog at a time, however many requests fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkingProblems(NetworkingProblems networkingProblems) {
        hiddenLoading();
        if (showNetworkDialog && (networkDialog == null || !networkDialog.isShowing()) && !isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.oops)
                    .setMessage(R.string.internet_error)
                    .setPositiveButton(R.string.ok, internetOkListener)
                    .setCancelable(false);
            if (internetCancelListener != null) {
                builder.setNegativeButton(R.string.cancel, internetCancelListener);
            }
            networkDialog = builder.show();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
