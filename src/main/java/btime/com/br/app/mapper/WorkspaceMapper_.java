/*
 * Generated subclass that keeps one lazily created WorkspaceMapper per process and gives it the
 * application context.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkspaceMapper_ extends WorkspaceMapper {
  private Context context_;
  
  private WorkspaceMapper_(Context context) {
    context_ = context;
  }
  
  public static WorkspaceMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current OnViewChangedNotifier is cleared while the instance is built and restored
      // afterward.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new WorkspaceMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }
  
  private static WorkspaceMapper_ instance_;
  
  private void init_() {
    // The only injection is the base class's context field.
    context = context_;
  }
  
}
