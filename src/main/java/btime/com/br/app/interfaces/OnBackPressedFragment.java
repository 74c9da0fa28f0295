/*
 * Back-press hook for a fragment, returning a boolean to its caller.
 */
package btime.com.br.app.interfaces;

public interface OnBackPressedFragment {
  boolean onBackPressed();
}
