/*
 * Stand-in for AppUpdater's AppUpdaterUtils (com.github.javiersantos.appupdater), which asks the
 * app store for the latest version of this app. The store can't be reached here: it reports the
 * installed version as the latest (so no update is available), with the store page of this
 * package as the download URL, answering on the main thread as the real check does.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdaterUtils {

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateListener listener;
    private Runnable check;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        stop();
        final UpdateListener updateListener = listener;
        check = () -> {
            try {
                String packageName = context.getPackageName();
                String installed = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
                updateListener.onSuccess(new Update(installed, url), false);
            } catch (PackageManager.NameNotFoundException | MalformedURLException e) {
                updateListener.onFailed(AppUpdaterError.UPDATE_VARIES_BY_DEVICE);
            }
        };
        handler.post(check);
    }

    public void stop() {
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
    }
}
