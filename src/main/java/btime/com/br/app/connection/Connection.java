/*
 * Reports whether the device has an active network that is both available and connected.
 */
package btime.com.br.app.connection;

import android.content.Context;
import android.net.ConnectivityManager;

public class Connection {

    public static boolean isConnected(Context context) {
        boolean isConnected = false;
        try {
            ConnectivityManager conManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each check guards the next, so a null manager or no active network yields false
            // without an exception.
            if (conManager != null
                    && conManager.getActiveNetworkInfo() != null
                    && conManager.getActiveNetworkInfo().isAvailable()
                    && conManager.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            }
        } catch (NullPointerException ex) {
        }
        // Stays false when the lookup throws a NullPointerException, as a null context would.
        return isConnected;
    }
}
