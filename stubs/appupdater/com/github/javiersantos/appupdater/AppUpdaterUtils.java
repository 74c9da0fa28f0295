/*
 * Stand-in for AppUpdater's AppUpdaterUtils (com.github.javiersantos.appupdater), which asks the
 * app store for the latest version of this app. The store can't be reached here: the latest
 * version is the system property store.latest.version, else the installed one, and an update is
 * available when it is above the installed version. The download URL is the store page of this
 * package; it answers on the main thread as the real check does.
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

    public static final String LATEST_VERSION_PROPERTY = "store.latest.version";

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
                String latest = System.getProperty(LATEST_VERSION_PROPERTY, installed);
                URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
                updateListener.onSuccess(new Update(latest, url), isAbove(latest, installed));
            } catch (PackageManager.NameNotFoundException | MalformedURLException e) {
                updateListener.onFailed(AppUpdaterError.UPDATE_VARIES_BY_DEVICE);
            }
        };
        handler.post(check);
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private static boolean isAbove(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int otherPart = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
            if (part != otherPart) {
                return part > otherPart;
            }
        }
        return false;
    }

    public void stop() {
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
    }
}
