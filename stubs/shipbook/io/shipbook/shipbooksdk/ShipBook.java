/*
 * Stand-in for ShipBook's SDK (io.shipbook.shipbooksdk.ShipBook), a remote-logging service that
 * can't be reached here. Its Log writes to the device log (android.util.Log) instead, so starting
 * a session with the service has nothing to connect.
 */
package io.shipbook.shipbooksdk;

import android.app.Application;

public class ShipBook {

    public static void start(Application application, String appId, String appKey) {
        // No remote session: Log writes to android.util.Log.
    }
}
