/*
 * Lazily creates one shared OrderUtil bound to the application context. Later calls return that
 * instance whatever context they pass.
 */
package btime.com.br.app.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderUtil_
    extends OrderUtil
{

    private static OrderUtil_ instance_;
    private Context context_;

    private OrderUtil_(Context context) {
        context_ = context;
    }

    public static OrderUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OrderUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        }
        return instance_;
    }

    /**
     * OrderUtil has no injected fields, so there is nothing to set here.
     */
    private void init_() {
    }

}
