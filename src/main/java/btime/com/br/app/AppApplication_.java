/*
 * Generated subclass that the platform creates as the Application. It stores itself as the static
 * instance, wires every dependency through the generated factories, and only then runs the parent
 * onCreate.
 */
package btime.com.br.app;

import btime.com.br.app.controller.RemoteConfigController_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.service.NotificationOpenedHandler_;
import btime.com.br.core.api.InitCore_;

import com.google.firebase.FirebaseApp;

public final class AppApplication_ extends AppApplication {
    /**
     * Returned by getInstance; null until onCreate runs unless setForTesting set it.
     */
    private static AppApplication INSTANCE_;

    public AppApplication_() {
    }

    public static AppApplication getInstance() {
        return INSTANCE_;
    }

    /**
     * Lets tests replace the returned instance; a later onCreate overwrites it.
     */
    public static void setForTesting(AppApplication contextForTesting) {
        INSTANCE_ = contextForTesting;
    }

    public void onCreate() {
        INSTANCE_ = this;
        // RemoteConfigController_ needs the default FirebaseApp, which FirebaseInitProvider starts
        // first on a device; no host here starts manifest providers before the Application
        FirebaseApp.initializeApp(this);
        // Must run before super.onCreate, because the parent calls remoteConfigController and
        // initCore and passes the handler to OneSignal right away.
        this.init_();
        super.onCreate();
    }

    private void init_() {
        this.initCore = InitCore_.getInstance_(this);
        this.notificationOpenedHandler = NotificationOpenedHandler_.getInstance_(this);
        this.session = Session_.getInstance_(this);
        this.baseDao = BaseDao_.getInstance_(this);
        this.remoteConfigController = RemoteConfigController_.getInstance_(this);
    }
}
