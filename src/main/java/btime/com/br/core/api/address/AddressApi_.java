/*
 * Supplies the single shared AddressApi instance. It is created on the first getInstance_ call,
 * and the same object is returned afterwards.
 */
package btime.com.br.core.api.address;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressApi_
    extends AddressApi
{

    private static AddressApi_ instance_;
    private Context context_;

    private AddressApi_(Context context) {
        context_ = context;
    }

    public static AddressApi_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so the long-lived singleton
            // does not hold on to an activity.
            instance_ = new AddressApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
