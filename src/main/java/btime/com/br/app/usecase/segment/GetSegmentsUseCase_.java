/*
 * Supplies one shared GetSegmentsUseCase. The first getInstance_ call builds it on the application
 * context and fills in its SegmentApi and SegmentMapper, and each later call returns that same
 * object.
 */
package btime.com.br.app.usecase.segment;

import android.content.Context;

import btime.com.br.app.mapper.SegmentMapper_;
import btime.com.br.core.api.segment.SegmentApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetSegmentsUseCase_ extends GetSegmentsUseCase {
    private static GetSegmentsUseCase_ instance_;
    private Context context_;

    private GetSegmentsUseCase_(Context context) {
        context_ = context;
    }

    public static GetSegmentsUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set to null while the instance is built, and the saved one
            // is put back afterwards, so the caller's notifier is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The instance keeps the application context rather than the caller's context, so the
            // singleton does not hold on to a short-lived Activity.
            instance_ = new GetSegmentsUseCase_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        segmentApi = SegmentApi_.getInstance_(context_);
        segmentMapper = SegmentMapper_.getInstance_(context_);
    }

}
