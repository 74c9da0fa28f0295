package btime.com.br.app.listerner;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ignores clicks that arrive within minimumIntervalMillis of the same view's last accepted click.
 * Only accepted clicks are timestamped.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

  private final long minimumIntervalMillis;

  /**
   * Weak keys let a view's timestamp disappear once the view is garbage collected.
   */
  private Map<View, Long> lastClickMap;

  protected DebouncedOnClickListener(final long minimumIntervalMillis) {
    this.minimumIntervalMillis = minimumIntervalMillis;
    this.lastClickMap = new WeakHashMap<>();
  }

  /**
   * The one and only method left for the sub-class to implement. Called when the click events are not debounced.
   *
   * @param v The view that was clicked
   */
  public abstract void onDebouncedClick(View v);

  @Override
  public void onClick(View clickedView) {
    final Long previousClickTimestamp = lastClickMap.get(clickedView);
    final long currentTimestamp = SystemClock.uptimeMillis();

    // The comparison is strict: with a 500 ms interval, a click exactly 500 ms later is dropped.
    if (previousClickTimestamp == null || (Math.abs(currentTimestamp - previousClickTimestamp) > minimumIntervalMillis)) {
      lastClickMap.put(clickedView, currentTimestamp);
      onDebouncedClick(clickedView);
    }
  }
}
