/*
 * Callback that mirrors an adapter-style notifyDataSetChanged request.
 */
package btime.com.br.app.listerner;

public interface NotifyDataListerner {
  void notifyDataSetChanged();
}
