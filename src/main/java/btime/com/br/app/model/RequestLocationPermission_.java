/*
 * Lazily creates one shared RequestLocationPermission on the first request and returns that same
 * instance on every later call.
 */
package btime.com.br.app.model;

import android.content.Context;

public final class RequestLocationPermission_
        extends RequestLocationPermission {

    private static RequestLocationPermission_ instance_;
    private Context context_;

    private RequestLocationPermission_(Context context) {
        this.context_ = context;
    }

    public static RequestLocationPermission_ getInstance_(Context context) {
        if (instance_ == null) {
            // The application context is stored, so this static instance does not hold the
            // caller's own, possibly short-lived, context.
            instance_ = new RequestLocationPermission_(context.getApplicationContext());
        }
        return instance_;
    }
}
