/*
 * No-argument notification fired once something has been cleared.
 */
package btime.com.br.app.listerner;

public interface OnClearedListener {
    void onCleared();
}
