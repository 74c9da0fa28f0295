/*
 * Provides the shared PostApplySegmentUseCase instance, built once on the application context with
 * its SegmentApi filled in; later getInstance_ calls return the same object.
 */
package btime.com.br.app.usecase.segment;

import android.content.Context;

import btime.com.br.core.api.segment.SegmentApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostApplySegmentUseCase_ extends PostApplySegmentUseCase {
    private static PostApplySegmentUseCase_ instance_;
    private Context context_;

    private PostApplySegmentUseCase_(Context context) {
        context_ = context;
    }

    public static PostApplySegmentUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is swapped for null during construction and put back right
            // after, leaving the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PostApplySegmentUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // This is the class's only dependency, and it is set before the instance is returned to
        // any caller.
        segmentApi = SegmentApi_.getInstance_(context_);
    }

}
