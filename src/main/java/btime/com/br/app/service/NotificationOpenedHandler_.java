/*
 * Sets NotificationOpenedHandler's context field from the Context given to getInstance_, which
 * builds a new handler on every call. rebind points an existing handler at another Context.
 */
package btime.com.br.app.service;

import android.content.Context;

public final class NotificationOpenedHandler_
    extends NotificationOpenedHandler
{

    private Context appContext_;

    private NotificationOpenedHandler_(Context context) {
        appContext_ = context;
        init_();
    }

    public static NotificationOpenedHandler_ getInstance_(Context context) {
        return new NotificationOpenedHandler_(context);
    }

    public void rebind(Context context) {
        appContext_ = context;
        init_();
    }

    private void init_() {
        context = appContext_;
    }

}
