/*
 * Header title view that differs from HeaderTitle only in the layout it supplies through
 * getLayoutId; each of the three constructors passes straight to the superclass, so the view can
 * be built from code or inflated from XML.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.util.AttributeSet;

import btime.com.br.app.R;

public class FilterHeaderTitle extends HeaderTitle {

    public FilterHeaderTitle(Context context) {
        super(context);
    }

    public FilterHeaderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterHeaderTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.filter_header_title;
    }

}
