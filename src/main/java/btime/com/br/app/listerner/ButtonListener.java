/*
 * Callback that receives a button's new selected state as a boolean.
 */
package btime.com.br.app.listerner;

public interface ButtonListener {

  void onSelected(boolean selected);
}
