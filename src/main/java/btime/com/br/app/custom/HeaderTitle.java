/*
 * Shows a single title line inside a frame. init inflates the layout named by getLayoutId, finds
 * its title view, fills it from the first HeaderTitle attribute when attributes are given, and
 * adds the inflated view as the only child. Every constructor goes through init, and setTitle
 * changes the text later.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import btime.com.br.app.R;

public class HeaderTitle extends FrameLayout {

    private TextView title;

    public HeaderTitle(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        // With a null root the inflated view is not attached, so addView at the end is what puts
        // it on screen. A subclass can override getLayoutId, but its layout's root must be a
        // LinearLayout containing a tv_title view.
        LinearLayout mainView = (LinearLayout) inflate(context, getLayoutId(), null);

        title = mainView.findViewById(R.id.tv_title);

        if (attrs != null) {

            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HeaderTitle);
            // The attribute is read only when it is present, so a header declared without a title
            // keeps the layout's own text.
            if( attributes.getText(0) != null){ // title
                title.setText( attributes.getText(0).toString() );
            }

            attributes.recycle();
        }

        addView(mainView);
    }

    @Nullable
    protected Integer getLayoutId() {
        return R.layout.header_title;
    }


    public HeaderTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HeaderTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HeaderTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    ////////////////////////////////////////////////////////
    /////////////////// Methods for users //////////////////
    ////////////////////////////////////////////////////////


    public void setTitle(String value){
        if( title != null){
            title.setText( value );
        }
    }
}
