/*
 * Extends the AppCompat text view with two layout attributes: a font option, which is resolved
 * through TextViewFonteEnum and applied by setCustomFont, and a flag that makes setText parse its
 * text as HTML. Only the constructors that take attributes read them; the one-argument constructor
 * keeps the plain text handling.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import btime.com.br.app.R;
import btime.com.br.app.enums.TextViewFonteEnum;

public class TextViewFont extends AppCompatTextView {

    private boolean isHtml = false;

    public TextViewFont(Context context) {
        super(context);
    }

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray themedAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        TextViewFonteEnum fontsOptions = TextViewFonteEnum.getOptionEnum(themedAttributes.getInt(0, 100));
        setCustomFont(context, fontsOptions);
        // The superclass constructor has already set any android:text from the layout before this
        // flag is read, so that initial text goes through setText as plain text.
        isHtml = themedAttributes.getBoolean(1, false);
        themedAttributes.recycle();
    }

    public void setCustomFont(Context context, TextViewFonteEnum defaultNameFont) {

        // tf starts as null, so when the option is null or loading throws, setTypeface receives
        // null.
        Typeface tf = null;

        if(defaultNameFont != null) {
            try {
                String nameFont = String.format("fonts/%s", "");
                tf = Typeface.createFromAsset(context.getAssets(), nameFont);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setTypeface(tf);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {

        // Null text is ignored, so the previous text stays. HTML text is stored as spannable so
        // its markup spans are kept.
        if(text != null) {
            if (isHtml)
                super.setText(Html.fromHtml(text.toString()), BufferType.SPANNABLE);
            else
                super.setText(text, BufferType.NORMAL);
        }
    }

    /**
     * This affects only later setText calls; the text already shown is not parsed again.
     */
    public void isHtml(boolean value){
        this.isHtml = value;
    }
}
