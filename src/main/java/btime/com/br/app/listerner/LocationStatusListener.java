/*
 * No-argument notification that the location status has changed.
 */
package btime.com.br.app.listerner;

public interface LocationStatusListener {
  void onLocationStatusChanged();
}
