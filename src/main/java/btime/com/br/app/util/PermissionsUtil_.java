/*
 * Builds a fresh PermissionsUtil on each call and wires in the AboutDevice used for its permission
 * checks.
 */
package btime.com.br.app.util;

import android.content.Context;

import btime.com.br.core.util.AboutDevice_;

public final class PermissionsUtil_
    extends PermissionsUtil
{

    private Context context_;

    private PermissionsUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static PermissionsUtil_ getInstance_(Context context) {
        return new PermissionsUtil_(context);
    }

    private void init_() {
        aboutDevice = AboutDevice_.getInstance_(context_);
    }

    /**
     * Rebinds to a new context and fetches a matching AboutDevice.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
