/*
 * Holds one shared RefundMapper_ built from the application context; init_ copies that context
 * into the inherited context field, which RefundMapper needs to reach the main looper. Later
 * getInstance_ calls return it and ignore their argument.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundMapper_ extends RefundMapper
{
    private Context context_;

    private RefundMapper_(Context context) {
        context_ = context;
    }

    public static RefundMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RefundMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

    private static RefundMapper_ instance_;

}
