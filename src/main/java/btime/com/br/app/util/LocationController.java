/*
 * Tracks the device's position and reports it to the server for the logged-in user. start connects
 * a Play services client for a location-settings check. Once permission is held, it asks
 * LocationManager for one fix with a 2-second timeout and sends that fix, with device details,
 * through UserApi. Permission prompts, the settings dialog and connection-error resolution all
 * come back through onRequestPermissionsResult and onActivityResult, which restart the same flow.
 * The activity and client are shared state, and onDestroy clears them only for the activity that
 * was passed to start.
 */
package btime.com.br.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.Session;
import btime.com.br.app.model.RequestLocationPermission;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.modelrequest.UserLocationRequest;
import btime.com.br.core.util.AboutDevice;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Connection callbacks arrive here because the client is built with this object as both of its
 * listeners.
 */
public class LocationController implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    UserApi userApi;

    /**
     * Read in sendLocation and getLocationRequest. When isLogged is true it must hold a user
     * session with a workspace, since both are dereferenced.
     */
    Session session;

    RequestLocationPermission requestLocationPermission;

    PermissionsUtil permissionsUtil;

    AboutDevice aboutDevice;

    /**
     * Request code for the location-settings dialog. onActivityResult matches it to send the
     * location again.
     */
    private final int REQUEST_VERIFICAR_GPS = 1000;
    /**
     * Request code for resolving a Play services connection error. onActivityResult reconnects
     * when it sees this code.
     */
    private final int REQUEST_CODE_ERRO = 1001;

    private Activity activity;
    /**
     * High-accuracy request, used only to build the location-settings check in onConnected.
     */
    private LocationRequest locationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last fix delivered by singleUpdate. It stays null until one arrives, and it is what the
     * timeouts fall back to.
     */
    private Location location;
    /**
     * Kept so onConnectionFailed does not stack a second error dialog while one is already
     * showing.
     */
    private Dialog dialogPlayServices;

    /**
     * Set by LocationController_. requestSingleUpdate and the timeout handler need it before any
     * call.
     */
    Context context;

    /**
     * Must be called with a live activity. The order matters, because sendInitialLocation connects
     * the client that initializeGoogleApiClient just built.
     */
    public void start(Activity activity) {
        this.activity = activity;
        // Cria API do GoogleApiClient para utilização do google maps
        initializeGoogleApiClient();
        sendInitialLocation();
    }

    public LocationController() {
        // Instacia objeto de request do GoogleApiClient
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void initializeGoogleApiClient() {
        // If start runs a second time while a client already exists, the client is disconnected
        // here, and sendInitialLocation then reconnects it when permission is held.
        if (mGoogleApiClient == null && activity != null) {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        } else {
            stopGps();
        }
    }

    private void stopGps() {
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Without permission, the request goes to the user, and the answer comes back through
     * onRequestPermissionsResult, which calls this method again.
     */
    private void sendInitialLocation() {
        if (permissionsUtil.isHavePermissionLocation()) {
            // Inicia GPS
            startGps();
            requestSingleUpdate(this::sendLocation);
        } else {
            if (activity != null) {
                // Chama permissão do Gps
                permissionsUtil.callsPermissionLocation(activity);
            }
        }
    }

    private void startGps() {
        // Connecting triggers onConnected, which runs the location-settings check.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    public void sendLocation(Location location) {
        // Nothing is sent without a logged-in session or a fix, so a null fallback from
        // getLocation is dropped here.
        if (session.isLogged() && location != null) {
            UserLocationRequest request = getLocationRequest(location);
            userApi.updateLocation(request, session.getUserSession().getWorkspace().getName());
        }
    }

    private UserLocationRequest getLocationRequest(Location location) {
        UserLocationRequest request = new UserLocationRequest();
        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());

        // The user block is added only when an id exists. The id must parse as an integer, or
        // Integer.valueOf throws.
        if (!TextUtils.isEmpty(session.getUserSession().getId())) {
            request.setUser(new UserLocationRequest.User(Integer.valueOf(session.getUserSession().getId()), session.getUserSession().getName()));
        }

        request.setData(getDeviceData());

        return request;
    }

    private UserLocationRequest.Data getDeviceData() {
        UserLocationRequest.Data data = new UserLocationRequest.Data();

        data.setDeviceManufacturer(aboutDevice.getDeviceManufacturer());
        data.setDeviceModel(aboutDevice.getDeviceModel());
        data.setDeviceBattery(aboutDevice.getBatteryPercentage());
        data.setDeviceBatteryHealth(aboutDevice.getBatteryHealth());
        data.setDeviceScreenResolution(aboutDevice.getScreenResolution());
        data.setDeviceNetworkType(aboutDevice.getNetworkType());
        data.setDeviceNetworkWifiSpeed(aboutDevice.getWifiSpeed());
        data.setDeviceMemory(aboutDevice.getTotalRAM());
        data.setDeviceInternalDiskSize(aboutDevice.getInternalDiskSpace());
        data.setDeviceInternalDiskFreeSpace(aboutDevice.getInternalDiskFreeSpace());
        data.setDeviceInternalDiskUsedSpace(aboutDevice.getInternalDiskUsage());
        data.setDeviceOSName(aboutDevice.getDeviceOSName());
        data.setDeviceOSVersion(aboutDevice.getDeviceOSVersion());
        data.setAppVersion(aboutDevice.getAppVersion());
        // Sent as the text "true" or "false".
        data.setLocationEnabled(String.valueOf(aboutDevice.isLocationEnabled()));

        return data;
    }

    /**
     * Picks the best enabled provider: GPS asks for fine accuracy, and otherwise the network
     * provider asks for coarse accuracy. With neither provider, or no LocationManager, the
     * callback gets the cached fix at once, which may be null.
     */
    public void requestSingleUpdate(final LocationController.LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                singleUpdate(locationManager, callback, Criteria.ACCURACY_FINE);
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                singleUpdate(locationManager, callback, Criteria.ACCURACY_COARSE);
            } else {
                callback.onNewLocationAvailable(getLocation());
            }
        } else {
            callback.onNewLocationAvailable(getLocation());
        }
    }

    private void singleUpdate(final LocationManager locationManager, final LocationController.LocationCallback callback, Integer locationPrecision) {
        LocationListener locationListener = new LocationListener() {
            // Field initialisers run in order when the listener is created. So the runnable exists
            // before the handler posts it, and the 2-second timeout starts even if the permission
            // check below fails.
            private Runnable timeoutRunnable = getTimeoutRunnable(locationManager, this, callback);
            private Handler timeoutHandler = startTimeoutCount(timeoutRunnable);

            public void onLocationChanged(Location location) {
                // Cancelling the timeout prevents a second callback for the same request.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                LocationController.this.location = location;
                callback.onNewLocationAvailable(location);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };

        // Without permission no update is requested, so only the timeout reaches the callback,
        // carrying the cached fix.
        if (permissionsUtil.isHavePermissionLocation()) {
            startGps();

            Criteria criteria = new Criteria();
            criteria.setAccuracy(locationPrecision);
            // Delivering on the main looper puts the fix and the timeout on one thread, so they
            // never run at the same time.
            locationManager.requestSingleUpdate(criteria, locationListener, context.getMainLooper());
        }
    }

    private Handler startTimeoutCount(Runnable runnable) {
        Handler timeOutHandler = new Handler(context.getMainLooper());
        // After 2000 ms the runnable unregisters the listener and reports the cached fix instead.
        timeOutHandler.postDelayed(runnable, 2000L);
        return timeOutHandler;
    }

    private Runnable getTimeoutRunnable(LocationManager locationManager, LocationListener locationListener, LocationCallback callback) {
        return () -> {
            locationManager.removeUpdates(locationListener);
            callback.onNewLocationAvailable(getLocation());
        };
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Evento que é chamado no ActivityLifeCycle.OnDestroy. Verifica se a activity já configurada é a mesma e se ela está sendo destruida
     * @param activity ultima activity destruida
     * */
    public void onDestroy(Activity activity) {
        // Destroying some other activity leaves the state untouched. Clearing the client makes the
        // next start build a fresh one.
        if (activity == this.activity) {
            stopGps();
            mGoogleApiClient = null;
            this.activity = null;
        }
    }

    /**
     * Inicializa o location se o google play estiver instalado ok
     * */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Checks the current device settings against the high-accuracy request. The answer
            // arrives asynchronously in the callback below.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            if (activity != null && mGoogleApiClient != null) {
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
                if (result != null) {
                    result.setResultCallback(locationSettingsResult -> {
                        Status status = locationSettingsResult.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                // As configurações de local são boas. Tudo pronto para inicializar requisições de gps
                                if (permissionsUtil.isHavePermissionLocation() && mGoogleApiClient.isConnected()) {
                                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    }
                                }
                                break;
                            // When the user can fix the settings, the system dialog opens, and its
                            // outcome reaches onActivityResult under REQUEST_VERIFICAR_GPS. Other
                            // status codes do nothing.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    if (status.hasResolution() && !status.isCanceled()) {
                                        if (activity != null) {
                                            // Chama caixa de diálogo de GPS do android
                                            status.startResolutionForResult(activity, REQUEST_VERIFICAR_GPS);
                                        }
                                    }
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any failure in the check is printed, and the connection stays as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Chamado quando ocorrer erro na conexao com o Google Play services
     * */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Google Play services errors can be resolved using startResolutionForResult(activiy,request).
        if (connectionResult.hasResolution()) {
            try {
                if (activity != null) {
                    // The resolution result comes back through onActivityResult under
                    // REQUEST_CODE_ERRO.
                    connectionResult.startResolutionForResult(activity, REQUEST_CODE_ERRO);
                }
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, a plain reconnect is tried instead.
                mGoogleApiClient.connect();
            }
        } else {
            // Without a resolution, the Play services error dialog is shown, but not while an
            // earlier one is still up.
            if (dialogPlayServices == null || !dialogPlayServices.isShowing()) {
                if (activity != null) {
                    dialogPlayServices = GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionResult.getErrorCode(), 0);
                    dialogPlayServices.show();
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case REQUEST_VERIFICAR_GPS:
                if (resultCode == Activity.RESULT_OK) {
                    // The user turned location on in the dialog, so connect again and send a new fix.
                    sendInitialLocation();
                }
                break;
            case REQUEST_CODE_ERRO:
                // After the user has dealt with the error, the client reconnects only if it is
                // idle.
                if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                }
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // Handles both the location-only prompt and the all-permissions prompt, since both
                // ask for location.
                if (requestCode == PermissionsUtil.REQUEST_PERMISSION_LOCATION || requestCode == PermissionsUtil.REQUEST_ALL_PERMISSIONS) {
                    // On refusal, the model records whether the user chose never to be asked
                    // again.
                    if (activity != null && permissionsUtil.isHavePermissionLocation()) {
                        sendInitialLocation();
                    } else {
                        // Se o usuário clicou no "Não mostar novamente" é mostrado um alerta para abrir o gerenciador de aplicações
                        permissionsUtil.failureAuthorizePermissions(activity, permissions, requestLocationPermission);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed so that a permission callback never crashes the activity.
            e.printStackTrace();
        }
    }

    /**
     * Receives one location per request: either a fresh fix or the cached one, which may be null.
     */
    public interface LocationCallback {
        void onNewLocationAvailable(Location location);
    }

}
