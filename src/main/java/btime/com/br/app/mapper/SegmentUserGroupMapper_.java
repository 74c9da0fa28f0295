/*
 * Caches one SegmentUserGroupMapper_ made from the application context on the first getInstance_
 * call. init_ injects nothing, every later call returns that object, and the previous view
 * notifier is put back after creation.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SegmentUserGroupMapper_ extends SegmentUserGroupMapper
{
    private Context context_;

    private SegmentUserGroupMapper_(Context context) {
        context_ = context;
    }

    public static SegmentUserGroupMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SegmentUserGroupMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    private static SegmentUserGroupMapper_ instance_;

}
