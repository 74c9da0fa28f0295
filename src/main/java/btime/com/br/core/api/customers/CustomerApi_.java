package btime.com.br.core.api.customers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Lazily builds the single process-wide CustomerApi on the first getInstance_ call and injects the
 * context into it. The view-change notifier is set to null during construction and restored
 * afterwards.
 */
public final class CustomerApi_ extends CustomerApi {
	private Context context_;

	private CustomerApi_(Context context) {
		context_ = context;
	}

	public static CustomerApi_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is stored rather than the caller's, so the singleton does
			// not keep an Activity alive.
			instance_ = new CustomerApi_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static CustomerApi_ instance_;

	private void init_() {
		context = context_;
	}

}
