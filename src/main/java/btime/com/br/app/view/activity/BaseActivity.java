/*
 * Shared behaviour for the app's screens: Realm access through realmInstanceManager, one loading
 * dialog at a time, toasts, alert and bottom-sheet dialogs, and view visibility helpers.
 * afterInject must run once the injected fields are set and before any Realm use. onDestroy then
 * closes the Realm and releases the location controller. Activity results and permission answers
 * are not filtered here; they are passed on whole after the framework's own handling.
 */
package btime.com.br.app.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager;
import btime.com.br.app.controller.PhotoController;
import btime.com.br.app.controller.PlacePickerController;
import btime.com.br.app.controller.SignController;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.interfaces.Screen;
import btime.com.br.app.util.LocationController;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.realm.Realm;

/**
 * Root of the app's screens. The fields without a modifier are filled by the generated subclass
 * before onCreate, which then calls afterInject. Results and permission answers are handed to the
 * photo, signature, place-picker and location controllers, which started those requests.
 */
public abstract class BaseActivity extends AppCompatActivity implements Screen {

    /**
     * Package-private so the subclasses in this package can assign these fields. Each stays null
     * until then, and getRealm, onActivityResult and onDestroy use them without a check.
     */
    RealmInstanceManager realmInstanceManager;

    LocationController locationController;

    BaseDao baseDao;

    private ProgressDialog progressDialog;

    /**
     * Needs realmInstanceManager and baseDao already set; every caller in this package assigns
     * both fields first and calls this before super.onCreate.
     */
    void afterInject() {
        realmInstanceManager.initialize(baseDao);
    }

    /**
     * Goes through the injected manager, so it only works after that manager has been assigned.
     */
    public Realm getRealm() {
        return realmInstanceManager.getRealm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every controller gets every result, whatever its code, in this fixed order. A subclass
        // that handles a code itself still has that code pass through here when its override calls
        // super.
        PhotoController.getInstance().onActivityResult(requestCode, resultCode, data);
        SignController.getInstance().onActivityResult(requestCode, resultCode, data);
        PlacePickerController.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // The location controller needs only the request and result codes, not the returned
        // Intent.
        locationController.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // None of the controllers receives the grant results. The location controller gets the
        // permission names; the photo and signature controllers get only the code.
        PhotoController.getInstance().onRequestPermissionsResult(requestCode);
        SignController.getInstance().onRequestPermissionsResult(this, requestCode);
        locationController.onRequestPermissionsResult(requestCode, permissions);
    }

    /**
     * The toolbar's up arrow goes back, since the screens declare no parent activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void setupStatusBar() {
        // From API 23 the bar is white with dark icons; older versions get a gray bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.darker_gray));
        }
    }

    public void showLoading(String loadingMessage) {
        // At most one loading dialog at a time.
        if (progressDialog == null && !isFinishing()) {
            // A call while a dialog is already up keeps the old message. The dialog is shown with
            // an empty title.
            progressDialog = ProgressDialog.show(this, "", loadingMessage);
        }
    }

    public void hiddenLoading() {
        if (progressDialog != null) {
            // dismiss is skipped once the activity is destroyed, but the reference is cleared in
            // every case, so the next showLoading can open a new dialog.
            if (progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }

    public void showDialogMessage(String message) {
        // The shorter overloads all end in the four-argument form, passing null for what they
        // leave out. A null okListener still shows the OK button, which then just closes the
        // dialog.
        showDialogMessage(null, message, null, null);
    }

    public void showDialogMessage(String title, String message) {
        showDialogMessage(title, message, null, null);
    }

    public void showDialogMessage(String message, DialogInterface.OnClickListener okListener) {
        showDialogMessage(null, message, okListener, null);
    }

    public void showDialogMessage(String message, DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        showDialogMessage(null, message, okListener, cancelListener);
    }

    /**
     * Not cancelable by back or an outside tap. The cancel button is shown only with a listener.
     */
    public void showDialogMessage(String title, String message,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setCancelable(false);
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.cancel, cancelListener);
        }
        builder.show();
    }

    /**
     * A dialog with a single OK button, whose listener decides whether it closes.
     */
    public void showDialog(String title, String message, OnDialogClickListener okListener) {
        // The lambda drops the button index and hands the dialog to okListener. That listener is
        // called without a null check when OK is tapped.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> okListener.onClick(dialog))
                .setCancelable(false)
                .show();
    }

    /**
     * A question at the bottom of the screen, answered with no (cancelListener) or yes
     * (okListener).
     */
    public void showBottomSheetDialog(String title, String message, OnDialogClickListener cancelListener,
                                      OnDialogClickListener okListener) {
        // Neither button closes the sheet by itself: each listener receives the dialog and must
        // dismiss it. Both listeners and the four views looked up in dialog_bottom_sheet must
        // exist, or the lookup or the click throws.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_bottom_sheet);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> cancelListener.onClick(dialog));
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> okListener.onClick(dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops the loading dialog first, then closes the Realm and releases the location
        // controller, all before the framework's teardown in super.onDestroy.
        hiddenLoading();
        realmInstanceManager.closeRealm();
        locationController.onDestroy(this);
        super.onDestroy();
    }

    public interface OnDialogClickListener {
        /**
         * Unlike DialogInterface.OnClickListener, it gets no button index, because each button has
         * its own listener.
         */
        void onClick(DialogInterface dialog);
    }
}
