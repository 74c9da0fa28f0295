/*
 * Creates one ServiceMapper_ on the first getInstance_ call and fills the inherited companyMapper,
 * baseDao, pendencyTypeDao and unproductiveTypeDao from their own shared instances. It then sets
 * context to the application context so background results can reach the main looper. Later calls
 * return the same instance, and the view notifier is cleared during setup and then restored.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.PendencyTypeDao_;
import btime.com.br.app.database.UnproductiveTypeDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceMapper_ extends ServiceMapper
{
    private Context context_;

    private ServiceMapper_(Context context) {
        context_ = context;
    }

    public static ServiceMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ServiceMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        companyMapper = CompanyMapper_.getInstance_(context_);
        baseDao = BaseDao_.getInstance_(context_);
        pendencyTypeDao = PendencyTypeDao_.getInstance_(context_);
        unproductiveTypeDao = UnproductiveTypeDao_.getInstance_(context_);
        context = context_;
    }

    private static ServiceMapper_ instance_;

}
