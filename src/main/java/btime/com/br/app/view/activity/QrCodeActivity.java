/*
 * Scans a QR code with the rear camera, or takes a typed numeric identifier from a dialog, and
 * finishes with that text as its result, using the class name as the extra key. init() must run
 * after the views are bound, since it styles the scanner, builds the dialog and shows the flash
 * button only on devices reporting flash. The camera starts in onResume when permission is granted
 * and stops in onPause, so scanning only happens while the screen is in front.
 */
package btime.com.br.app.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import btime.com.br.app.R;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.util.PermissionsUtil;
import btime.com.br.core.util.AboutDevice;

import com.google.zxing.Result;

import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrCodeActivity extends BaseSubscribeActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView vZxingScanner;
    ImageButton btnFlashLight;
    AboutDevice aboutDevice;
    PermissionsUtil permissionsUtil;

    private static final int REAR_FACING = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Dialog dialog;

    /**
     * onTypeIdentifierClick depends on the dialog built here, so init() must run before that
     * button can be used.
     */
    public void init(){
        vZxingScanner.setBorderColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setupIdentifierDialog();
        showOrHideFlashLightButton();
    }

    /**
     * The icon is chosen from the flash state read before the toggle: if flash was off, it is now
     * on and the off icon is shown, and the reverse.
     */
    public void onBtnFlashlightClick(){
        boolean flashLigth = vZxingScanner.getFlash();

        vZxingScanner.setFlash(!flashLigth);

        if(flashLigth){
            btnFlashLight.setImageResource(R.drawable.ic_flash_light_on);
        }else {
            btnFlashLight.setImageResource(R.drawable.ic_flash_light_off);
        }
    }

    public void onTypeIdentifierClick(){
        // Showing only when hidden avoids re-showing an open dialog, and focus goes to the text
        // field so typing can start at once.
        if(!dialog.isShowing()){
            dialog.show();
            EditText etText = dialog.findViewById(R.id.et_text);
            etText.requestFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without camera permission the scanner is not started and a request is made with code
        // 100; the next onResume after permission is granted starts it.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PermissionChecker.PERMISSION_GRANTED) {

            // Sets this activity as the receiver of decoded codes, with the laser line off and an
            // aspect tolerance of 0.5, before the rear camera is opened.
            vZxingScanner.setLaserEnabled(false);
            vZxingScanner.setResultHandler(this);
            vZxingScanner.setAspectTolerance(0.5f);

            vZxingScanner.startCamera(REAR_FACING);
        } else {
            permissionsUtil.callsPermission(this, 100, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCamera();
    }

    /**
     * Stops the scanner's camera, then releases any camera instance CameraUtils returns, so the
     * camera is not kept while the screen is paused.
     */
    private void stopCamera() {
        vZxingScanner.stopCamera();
        Camera cameraInstance = CameraUtils.getCameraInstance();
        if (cameraInstance != null) {
            cameraInstance.release();
        }
    }

    /**
     * A scanned code ends the screen at once through the same path as a typed identifier.
     */
    public void handleResult(Result rawResult) {
        sendResult(rawResult.getText());
    }

    public void sendResult(String identifier){
        Intent resultIntent = new Intent();

        // The caller reads the identifier from the extra keyed by this class's full name.
        resultIntent.putExtra(QrCodeActivity.class.getName(), identifier);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void showOrHideFlashLightButton(){
        if(aboutDevice.isFlashEnabled()){
            btnFlashLight.setVisibility(View.VISIBLE);
        }else {
            btnFlashLight.setVisibility(View.GONE);
        }
    }

    private void setupIdentifierDialog(){
        dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_add_text);

        TextView tvTitle = dialog.findViewById(R.id.title);
        EditText etText = dialog.findViewById(R.id.et_text);
        Button btnSave = dialog.findViewById(R.id.btn_save);
        // Save starts disabled, and the watcher enables it only while the field has text, so an
        // empty identifier cannot be sent; number input limits typing to digits.
        btnSave.setEnabled(false);

        tvTitle.setText(getString(R.string.identifier));
        etText.setHint(getString(R.string.type_your_identifier_here));
        etText.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnSave.setText(getString(R.string.done));

        setupDialogTextWatcher(etText, btnSave);
        setupBtnSaveListener(btnSave, etText);
    }

    private void setupDialogTextWatcher(EditText etText, Button btnSave){
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    btnSave.setEnabled(false);
                }else {
                    btnSave.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupBtnSaveListener(Button btnSave, EditText etText){
        // Dismisses the dialog, then returns the typed text exactly as entered as the result.
        btnSave.setOnClickListener(view -> {
            dialog.dismiss();
            sendResult(etText.getText().toString());
        });
    }

    @Override
    public String getScreenName(){
        return EventEnum.QR_CODE.toString();
    }
}
