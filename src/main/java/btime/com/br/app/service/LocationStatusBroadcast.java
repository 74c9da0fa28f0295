package btime.com.br.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the order lists for PROVIDERS_CHANGED: runs the given callback whenever the
 * location providers are turned on or off.
 */
public class LocationStatusBroadcast extends BroadcastReceiver {

    private final Runnable onLocationStatusChanged;

    public LocationStatusBroadcast(Runnable onLocationStatusChanged) {
        this.onLocationStatusChanged = onLocationStatusChanged;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onLocationStatusChanged.run();
    }
}
