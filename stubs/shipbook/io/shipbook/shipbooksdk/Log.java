/*
 * Stand-in for ShipBook's Log (io.shipbook.shipbooksdk.Log): writes through android.util.Log.
 */
package io.shipbook.shipbooksdk;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
