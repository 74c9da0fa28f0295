/*
 * Lets the user draw a signature and returns it to the caller. init sets up the toolbar, pulses
 * the sign-here hint and listens to the drawing view, so the erase item, the finish button and the
 * hint track whether a signature exists. Finishing saves the bitmap as an image URI in a Sign,
 * which is returned under "result_sign" with RESULT_OK.
 */
package btime.com.br.app.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.custom.SignView;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.Sign;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

public class SignActivity extends BaseActivity {

    SignView signView;

    TextView signHere;

    Button btnCompleted;

    Toolbar homeToolbar;
    private MenuItem itemDelete;

    public void init() {
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The hint grows to 120% over 310 ms and shrinks back, with no repeat limit.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(signHere,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        animator.setDuration(310);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();

        // itemDelete stays null until onCreateOptionsMenu runs, which can happen after the first
        // callback. Without a signature the button is half transparent and disabled, and the hint
        // shows.
        signView.setSignViewListerner(hasSign -> {
            if (itemDelete != null) {
                itemDelete.setVisible(hasSign);
            }
            btnCompleted.setAlpha(hasSign ? 1 : 0.5f);
            btnCompleted.setEnabled(hasSign);
            signHere.setVisibility(hasSign ? View.INVISIBLE : View.VISIBLE);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sign, menu);
        itemDelete = menu.findItem(R.id.action_erase);
        // The item starts hidden each time the menu is built, whatever is drawn; the listener
        // shows it once a signature is reported.
        itemDelete.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_erase) {
            signView.clearSign();
            return true;
        }
        // Other items are not handled here and return false.
        return false;
    }

    @Override
    public String getScreenName() {
        return EventEnum.SIGNATURE.toString();
    }

    void onBtnCompleted() {
        saveSign(signView.getSign());
    }

    private void saveSign(Bitmap signImage) {
        try {
            // A null bitmap leaves the activity open with no result and no message. Any exception
            // while writing the image shows a generic error toast and is logged, and the activity
            // stays open.
            if (signImage != null) {
                Intent intent = new Intent();
                Sign sign = new Sign();
                sign.setSignUri(ImageUtils.getImageUri(SignActivity.this, signImage));
                intent.putExtra("result_sign", sign);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            showLongToast(getString(R.string.error_sth_went_wrong));
            Crashlytics.logException(e);
        }
    }

}
