package btime.com.br.core.api.integration;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Lazily builds the single IntegrationApi on the first getInstance_ call and gives it the context.
 * The view-change notifier is cleared during construction and restored afterwards.
 */
public final class IntegrationApi_ extends IntegrationApi {
	private Context context_;

	private IntegrationApi_(Context context) {
		context_ = context;
	}

	public static IntegrationApi_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// Only the application context is kept, so the singleton does not retain the caller's
			// Activity.
			instance_ = new IntegrationApi_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static IntegrationApi_ instance_;

	private void init_() {
		context = context_;
	}

}
