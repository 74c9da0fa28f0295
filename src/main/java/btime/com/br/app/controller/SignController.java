/*
 * Runs the signature capture flow and records which signatures were uploaded. startSign stores the
 * listener, then either asks for storage write permission or opens SignActivity_ for a result. The
 * host Activity must forward onRequestPermissionsResult and onActivityResult here, and both resume
 * the flow through the single shared instance and its stored listener. Upload state lives in
 * Session integer preferences keyed by the image URI.
 */
package btime.com.br.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.model.Sign;
import btime.com.br.app.view.activity.SignActivity_;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SignController {

    public static final String RESULT_SIGN = "result_sign";

    private static final int REQUEST_SIGN = 92;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 74;
    private static final String PHOTO_ID = "PHOTO_ID";

    private static SignController instance;
    private SignListerner signListerner;

    public interface SignListerner {
        void onSign(Sign sign);
    }

    /**
     * The constructor assigns the static field itself, so the new object does not need to be kept
     * here.
     */
    public static SignController getInstance() {
        if (instance == null){
            new SignController();
        }
        return instance;
    }

    private SignController() {
        instance = this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Delivers the Sign at most once: the listener is cleared after use, while a missing Sign
        // leaves it in place.
        if (requestCode == REQUEST_SIGN && resultCode == Activity.RESULT_OK) {
            Sign sign = intent.getParcelableExtra(RESULT_SIGN);
            if (sign != null && signListerner != null) {
                signListerner.onSign(sign);
                signListerner = null;
            }
        }
    }

    public void onRequestPermissionsResult(Context activity, int requestCode) {
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
            if (PermissionChecker.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                // Retries with the listener saved by the first startSign call.
                startSign(activity, signListerner);
            } else {
                Toast.makeText(activity,
                        activity.getString(R.string.error_permission),
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    public void startSign(Context context, SignListerner signListerner){
        // A context that is not an Activity is ignored, and the listener is not stored.
        if (context instanceof Activity) {
            this.signListerner = signListerner;
            if (PermissionChecker.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                // The literal 74 equals REQUEST_WRITE_EXTERNAL_STORAGE, the code that
                // onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions((Activity)context
                        , new String[]{
                                WRITE_EXTERNAL_STORAGE,
                        }, 74);
            }else {
                SignActivity_
                        .intent(context)
                        .startForResult(REQUEST_SIGN);
            }
        }
    }

    public boolean isSignUploaded(Sign sign, Session session){
        int idPhoto = session.getPreferencesInt(String.format("%s-%s", sign.getUriString(), PHOTO_ID));
        return idPhoto != 0;
    }

    public void markSignAsUploaded(Sign sign, Session session){
        session.savePreferencesInt(String.format("%s-%s", sign.getUriString(), PHOTO_ID), sign.getSignId() );
    }

    public Integer getId(String localImage, Session session){
        int idPhoto = session.getPreferencesInt(String.format("%s-%s", localImage, PHOTO_ID));
        // Maps the 0 sentinel to null, which is why the return type is a boxed Integer.
        return idPhoto != 0 ? idPhoto : null;
    }
}
