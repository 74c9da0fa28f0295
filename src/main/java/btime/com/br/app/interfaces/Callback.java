/*
 * Declares a single no-argument done() notification that returns nothing.
 */
package btime.com.br.app.interfaces;

public interface Callback {

  void done();
}
