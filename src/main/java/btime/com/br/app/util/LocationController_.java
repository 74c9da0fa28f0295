/*
 * Lazily builds one shared LocationController bound to the application context. It supplies every
 * collaborator the controller needs, including the context field that requestSingleUpdate and the
 * timeout handler read.
 */
package btime.com.br.app.util;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.model.RequestLocationPermission_;
import btime.com.br.core.api.users.UserApi_;
import btime.com.br.core.util.AboutDevice_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationController_
    extends LocationController
{

    private static LocationController_ instance_;
    private Context context_;

    private LocationController_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call's context is used. The notifier in effect before init_ is restored once
     * the fields are set.
     */
    public static LocationController_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LocationController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        }
        return instance_;
    }

    private void init_() {
        userApi = UserApi_.getInstance_(context_);
        session = Session_.getInstance_(context_);
        requestLocationPermission = RequestLocationPermission_.getInstance_(context_);
        permissionsUtil = PermissionsUtil_.getInstance_(context_);
        aboutDevice = AboutDevice_.getInstance_(context_);
        // Without this, requestSingleUpdate would fail on context.getSystemService.
        context = context_;
    }

}
