/*
 * Generic callback that hands over a finished model of type M.
 */
package btime.com.br.app.listerner;

public interface MapperListerner<M> {

  void onComplete(M modelInterface);
}
