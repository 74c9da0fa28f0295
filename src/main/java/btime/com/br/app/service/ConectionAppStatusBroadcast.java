/*
 * Broadcast receiver that starts the order service through OrderServiceUtil only when the
 * session's IS_APPLICATION_IN_BACKGROUND preference is true. In any other case the broadcast has
 * no effect.
 */
package btime.com.br.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import btime.com.br.app.Session_;
import btime.com.br.app.util.OrderServiceUtil;

public class ConectionAppStatusBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Session_.getInstance_(context).getPreferencesBoolean("IS_APPLICATION_IN_BACKGROUND")) {
            OrderServiceUtil.startOrderServie(context);
        }
    }
}
