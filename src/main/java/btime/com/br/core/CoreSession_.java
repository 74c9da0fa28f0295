/*
 * Lazily creates one CoreSession for the whole process, bound to the application context, and
 * copies that context into the base class's field. Only the first caller's context is used.
 */
package btime.com.br.core;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoreSession_
    extends CoreSession {

  private static CoreSession_ instance_;
  private Context context_;

  private CoreSession_(Context context) {
    context_ = context;
  }

  public static CoreSession_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is cleared while the instance is built and restored
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new CoreSession_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }

}
