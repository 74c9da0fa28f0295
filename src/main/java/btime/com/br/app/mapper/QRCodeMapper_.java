/*
 * Keeps one process-wide QRCodeMapper_ built from the application context on the first
 * getInstance_ call; every later call returns that object and ignores its context argument, and
 * init_ injects nothing.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QRCodeMapper_ extends QRCodeMapper
{
    private Context context_;

    private QRCodeMapper_(Context context) {
        context_ = context;
    }

    public static QRCodeMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is cleared while the instance is built and restored
            // afterwards, so creation leaves it as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new QRCodeMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    private static QRCodeMapper_ instance_;

}
