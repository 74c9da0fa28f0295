/*
 * Builds one RoleMapper_ on the first getInstance_ call, storing the application context and
 * copying it into RoleMapper's context field so role names can be resolved from resources; later
 * calls return that same instance.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoleMapper_ extends RoleMapper
{
    private Context context_;

    private RoleMapper_(Context context) {
        context_ = context;
    }

    public static RoleMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RoleMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

    private static RoleMapper_ instance_;

}
