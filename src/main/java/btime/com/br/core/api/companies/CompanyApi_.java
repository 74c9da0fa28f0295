/*
 * Supplies the single shared CompanyApi instance, created on the first getInstance_ call and
 * reused after that.
 */
package btime.com.br.core.api.companies;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyApi_
    extends CompanyApi
{

    private static CompanyApi_ instance_;
    private Context context_;

    private CompanyApi_(Context context) {
        context_ = context;
    }

    public static CompanyApi_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Storing the application context keeps the singleton from being tied to a short-lived
            // activity. init_ then copies it into the @RootContext field used for error handling.
            instance_ = new CompanyApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
