/*
 * Shows an image as the background of a drawing canvas, lets the user sketch over it, and returns
 * the result. init must run after the views and imageUri are assigned, which DrawActivity_ does
 * before calling it. init enables undo/redo, shows a one-target intro and sets the brush colour
 * before loading the image. The palette, undo and redo handlers adjust the brush or the stroke
 * stacks. The OK menu item exports the drawing, converts it to a URI string and finishes with
 * RESULT_OK.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.raed.drawingview.DrawingView;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.io.IOException;

public class DrawActivity extends BaseActivity {

    DrawingView drawingView;

    Toolbar toolbar;

    Uri imageUri;

    RelativeLayout btnPallete;

    RelativeLayout btnUndo;

    RelativeLayout btnRedo;

    /**
     * Current brush colour: starts as redDark in init and changes only on a confirmed palette
     * choice; it is also preselected when the palette opens.
     */
    private int colorSelected;

    public void init() {
        // Enabled before any stroke so the undo and redo buttons have stacks to work with.
        drawingView.setUndoAndRedoEnable(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Intro bubble on the canvas, tracked by MaterialIntroView under the usage id
        // "INTRO_DRAW".
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(true)
                .enableIcon(true)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(500)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText(getString(R.string.msg_intro_draw))
                .setShape(ShapeType.CIRCLE)
                .setTarget(drawingView)
                .setUsageId("INTRO_DRAW")
                .show();

        colorSelected = ContextCompat.getColor(this, R.color.redDark);

        try {
            // The brush colour is set before loading the background, so an IOException from
            // getBitmap still leaves a usable coloured brush on an empty canvas, plus a toast and
            // a logged error.
            drawingView.getBrushSettings().setColor(colorSelected);
            Bitmap bitmap = ImageUtils.getBitmap(this, imageUri);
            drawingView.setBackgroundImage(bitmap);
        } catch (IOException e) {
            Crashlytics.logException(e);
            showLongToast(getString(R.string.error_sth_went_wrong));
        }
    }

    void onBtnPalleteClick() {
        new SpectrumDialog.Builder(this)
                .setColors(R.array.colors)
                .setSelectedColor(colorSelected)
                .setTitle(getString(R.string.select_color))
                .setOnColorSelectedListener((positiveResult, color) -> {
                    // A cancelled dialog leaves both colorSelected and the brush unchanged.
                    if (positiveResult) {
                        colorSelected = color;
                        drawingView.getBrushSettings().setColor(colorSelected);
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    void onBtnUndoClick() {
        // Undo is skipped when the stack is empty; the redo handler below uses the same guard.
        if (!drawingView.isUndoStackEmpty()) {
            drawingView.undo();
        }
    }

    void onBtnRedoClick() {
        if (!drawingView.isRedoStackEmpty())
            drawingView.redo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item, including home, returns false without calling the parent handler.
        if (item.getItemId() == R.id.action_ok) {
            try {
                Bitmap resultBitmap = drawingView.exportDrawing();
                Intent intent = new Intent();
                // The result extra's key is DrawActivity's fully qualified class name and its
                // value is the image URI as a string; the caller must use the same key and parse
                // the string back.
                intent.putExtra(DrawActivity.class.getName(), ImageUtils.getImageUri(this, resultBitmap).toString());
                this.setResult(RESULT_OK, intent);
                this.finish();
            } catch (Exception e) {
                showLongToast(getString(R.string.error_sth_went_wrong));
                Crashlytics.logException(e);
            }
            return true;
        }
        return false;
    }

    @Override
    public String getScreenName() {
        return EventEnum.DRAW_OVER_PHOTO.toString();
    }
}
