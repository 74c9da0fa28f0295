/*
 * Creates one SegmentMapper_ on the first getInstance_ call and fills the inherited baseDao and
 * the three child mapper fields from their own getInstance_ methods, each given the application
 * context. Later calls return the same instance and ignore their argument, and the previous view
 * notifier is restored after setup.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.app.database.BaseDao_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SegmentMapper_ extends SegmentMapper
{
    private Context context_;

    private SegmentMapper_(Context context) {
        context_ = context;
    }

    public static SegmentMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SegmentMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        baseDao = BaseDao_.getInstance_(context_);
        segmentPlaceLevelMapper = SegmentPlaceLevelMapper_.getInstance_(context_);
        segmentServiceTypeMapper = SegmentServiceTypeMapper_.getInstance_(context_);
        segmentUserGroupMapper = SegmentUserGroupMapper_.getInstance_(context_);
    }

    private static SegmentMapper_ instance_;

}
