/*
 * Wraps the shared Firebase Remote Config instance. init applies a one-hour minimum fetch
 * interval, registers the in-app XML defaults and starts an asynchronous fetch-and-activate.
 * shouldForceUpdate then reads the force-update flag from whatever values are active at that
 * moment.
 */
package btime.com.br.app.controller;

import btime.com.br.app.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigController {

    private static final int MINIMUM_FETCH_INTERVAL = 3600;
    private static final String FORCE_UPDATE_KEY = "android_forceupdate";
    private FirebaseRemoteConfig firebaseRemoteConfig;

    public RemoteConfigController(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public void init(){
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Nothing waits for this call, so shouldForceUpdate returns the XML default until a fetch
        // completes and activates.
        firebaseRemoteConfig.fetchAndActivate();
    }

    public boolean shouldForceUpdate(){
        return firebaseRemoteConfig.getBoolean(FORCE_UPDATE_KEY);
    }

}
