/*
 * Lazily creates the one SegmentApi instance on the first getInstance_ call and stores the
 * application context, not the caller's, into the inherited context field through init_. Later
 * calls reuse it and ignore their argument.
 */
package btime.com.br.core.api.segment;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SegmentApi_ extends SegmentApi {

    private Context context_;

    private SegmentApi_(Context context) {
        context_ = context;
    }

    public static SegmentApi_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SegmentApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

    private static SegmentApi_ instance_;
}
