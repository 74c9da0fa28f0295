/*
 * Shared lifecycle for the app's fragments: a Realm is opened through realmInstanceManager with
 * baseDao when the view is created and closed when the view is destroyed, and subclasses run their
 * setup through init. It also offers helpers that keep at most one loading dialog, show blocking
 * alert dialogs, and reach the host activity for toasts and view visibility, so the host must be a
 * BaseActivity for those helpers. A NetworkingProblems event closes any loading dialog that is
 * open.
 */
package btime.com.br.app.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.util.Util;
import btime.com.br.app.view.activity.BaseActivity;
import btime.com.br.core.exceptions.NetworkingProblems;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's fragments. The fields without a modifier are filled by the generated subclass
 * before onCreate returns, so they are usable from initFragment onward. Each fragment is on the
 * EventBus from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    BaseDao baseDao;

    RealmInstanceManager realmInstanceManager;

    private ProgressDialog progressDialog;

    public abstract void initFragment();

    public void init() {
        // Any exception from initFragment is printed and swallowed, so a failing setup leaves the
        // fragment on screen with partly initialised state instead of crashing the app.
        try {
            initFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opens the Realm that getRealm returns; onDestroyView closes it again, so each created
        // view opens and closes one Realm.
        realmInstanceManager.initialize(baseDao);
        // Fragment's default can return null here; EmailFragment_ inflates its own layout in that
        // case.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void closeKeyboard(EditText editText) {
        Util.closeKeyboardEditText(getContext(), editText);
    }


    public void showLoading(String loadingMessage) {
        // Only one dialog is kept: while progressDialog is non-null a second call shows nothing,
        // and without an activity nothing is shown.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = ProgressDialog.show(getActivity(), "", loadingMessage);
        }
    }

    public void hiddenLoading() {
        // The reference is cleared only when the dialog is actually dismissed; if any check fails
        // it is kept, and showLoading does nothing until a later call here succeeds.
        if (progressDialog != null && getActivity() != null && progressDialog.isShowing() && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showLongToast(String message) {
        ((BaseActivity) getActivity()).showLongToast(message);
    }

    public void showView(View view) {
        ((BaseActivity) getActivity()).showView(view);
    }

    public void hideView(View view) {
        ((BaseActivity) getActivity()).hideView(view);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void showDialogMessage(String message) {
        showDialogMessage(null, message, null, null);
    }

    public void showDialogMessage(String title, String message,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {

        // Not cancelable, so back presses and outside taps don't close it; a button whose listener
        // is null still closes the dialog, because AlertDialog dismisses after any button click.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, cancelListener)
                .setCancelable(false)
                .show();
    }

    public void showDialogMessage(String message, DialogInterface.OnClickListener okListener) {
        showDialogMessage(null, message, okListener, null);
    }

    public void showDialogMessage(String title, String message) {
        showDialogMessage(title, message, null, null);
    }

    /**
     * A failed request leaves no loading dialog behind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkingProblems(NetworkingProblems networkingProblems) {
        hiddenLoading();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        realmInstanceManager.closeRealm();
        super.onDestroyView();
    }

    protected Realm getRealm() {
        return realmInstanceManager.getRealm();
    }
}
