/*
 * An edit text built on EditTextViewFonte that tints the cursor with colorSecondText, gives itself
 * a view id when none was set, and can be switched to ignore touches while keeping its content.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import btime.com.br.app.R;

import java.lang.reflect.Field;
import java.util.Random;

public class CustomEditText extends EditTextViewFonte{
    private boolean editable = true;

    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context,AttributeSet attrs){
        setCursorColor(this, ContextCompat.getColor(context, R.color.colorSecondText));

        if(getId() == NO_ID){
            // The generated id is unique within the process, so two fields never share an id.
            setId(ViewCompat.generateViewId());
        }

    }




    /**
     * Reaches private TextView and Editor fields by reflection. Where those fields are missing or
     * have another type, the exception is swallowed and the default cursor stays.
     */
    private void setCursorColor(EditText view, @ColorInt int color) {
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(view);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(view);

            // Get the drawable and set a color filter
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The same tinted drawable fills both entries of the array assigned below.
            Drawable[] drawables = {drawable, drawable};

            // Set the drawables
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    /**
     * False makes onTouchEvent report every touch as unhandled without passing it on, so taps
     * cannot focus the field or place the cursor. Text set from code still changes.
     */
    public void editable(boolean b){
        this.editable = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return editable && super.onTouchEvent(event);
    }
}
