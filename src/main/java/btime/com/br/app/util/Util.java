/*
 * Static Android helpers for text fields: limiting input length, converting dp to pixels, tinting
 * the cursor, checking email format, moving the caret to the end and hiding the soft keyboard.
 * Each takes its views as arguments and keeps no state.
 */
package btime.com.br.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.custom.TitleEditText;

import java.lang.reflect.Field;

public class Util {

    /**
     * Replaces any filters already on the field with a single length filter, so earlier input
     * filters are dropped.
     */
    public static void setMaxLengthEditText(EditText editText, int maxLength) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filterArray);
    }

    /**
     * Uses the system display metrics rather than a Context; for example, 16 dp at density 2.0
     * gives 32.0. The result is a boxed Float.
     */
    public static Float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * Reads and writes non-public fields of TextView and its editor through reflection to swap the
     * cursor drawables for tinted copies. Any failure, such as a field not existing, is silently
     * ignored, and the cursor keeps its default look.
     */
    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the cursor drawable field of the editor
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);

            // Get the drawables and set a color filter
            Drawable[] drawables = {ContextCompat.getDrawable(editText.getContext(), drawableResId),
                    ContextCompat.getDrawable(editText.getContext(), drawableResId)};
            // Two separately loaded copies are tinted with SRC_IN, which keeps each drawable's
            // shape but paints it in the given colour.
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // Set the drawables
            field.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    public static boolean emailIsValid(String email) {
        // Null and empty strings are rejected before the platform email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void setCursorEndEdittext(EditText... editTexts) {
        // Fields with null or empty text are skipped. An exception is printed and stops the loop
        // for the remaining fields.
        try {
            for (EditText editText : editTexts) {
                if (editText.getText() != null && editText.getText().length() > 0) {
                    editText.setSelection(editText.getText().length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the input method service for each field and hides the keyboard from that field's
     * window; an exception stops the remaining fields. The TitleEditText overload below does the
     * same for that custom view type.
     */
    public static void closeKeyboardEditText(Context context, EditText... editTexts) {
        try {
            for (EditText editText : editTexts) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeKeyboardEditText(Context context, TitleEditText... editTexts) {
        try {
            for (TitleEditText editText : editTexts) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
