/*
 * Callback DownloadController runs after one download succeeds or fails.
 */
package btime.com.br.app.controller;

public interface OnDownloadFinish {
    void finish();
}
