/*
 * Fills OfflineDataService's presenter, baseDao and session from their getInstance_ factories,
 * with the service itself as Context, and offers an IntentBuilder_ for starting it.
 */
package btime.com.br.app.service;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.presenter.SplashScreenPresenter_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Service subclass that assigns OfflineDataService's dependencies before its own onCreate runs.
 */
public final class OfflineDataService_
    extends OfflineDataService
{

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    public static OfflineDataService_.IntentBuilder_ intent(Context context) {
        return new OfflineDataService_.IntentBuilder_(context);
    }

    private void init_() {
        // The service passes itself as the Context, so these objects are tied to this service
        // instance.
        presenter = SplashScreenPresenter_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<OfflineDataService_ .IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            // Targets OfflineDataService_ rather than the parent class, so the started service has
            // its fields assigned.
            super(context, OfflineDataService_.class);
        }

    }

}
