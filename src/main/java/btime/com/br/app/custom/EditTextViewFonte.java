/*
 * An AppCompatEditText that applies a typeface from the app's assets, choosing the font type from
 * the TextViewFont XML attribute when built with attributes.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import btime.com.br.app.R;
import btime.com.br.app.enums.TextViewFonteEnum;

public class EditTextViewFonte extends AppCompatEditText {
    public EditTextViewFonte(Context context) {
        super(context);
    }

    public EditTextViewFonte(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        // 100 is the fallback when the attribute is absent and goes through getOptionEnum. A null
        // result leaves the default typeface.
        TextViewFonteEnum fontType = TextViewFonteEnum.getOptionEnum(ta.getInt(0, 100));
        setCustomFont(context, fontType);
        ta.recycle();
    }

    public void setCustomFont(Context context, TextViewFonteEnum fontType) {
        Typeface tf = null;
        String font = "";
        if (fontType != null) {
            // The path is the fonts/ folder plus the font variable. If loading fails, the error is
            // printed and the typeface stays null, which setTypeface treats as the default.
            try {
                tf = Typeface.createFromAsset(context.getAssets(), String.format("%s%s", "fonts/", font));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setTypeface(tf);
    }

    public EditTextViewFonte(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }
}
