/*
 * No-argument callback asking the listener to run its filter.
 */
package btime.com.br.app.listerner;

public interface FilterListener {
    void filter();
}
