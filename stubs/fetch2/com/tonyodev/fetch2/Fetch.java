/*
 * Stand-in for Fetch2's Fetch (com.tonyodev.fetch2.Fetch), a download manager. Impl downloads each
 * request's URL to its file for real with OkHttp, at most the configured number at a time, and then
 * calls the success or the error callback on the main thread.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public interface Fetch {

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    final class Impl implements Fetch {

        private final OkHttpClient client = new OkHttpClient();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final ExecutorService executor;

        private Impl(FetchConfiguration configuration) {
            executor = Executors.newFixedThreadPool(configuration.getDownloadConcurrentLimit(), runnable -> {
                Thread thread = new Thread(runnable, "fetch-download");
                thread.setDaemon(true);
                return thread;
            });
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
            executor.execute(() -> {
                Error error = download(request);
                if (error == null) {
                    mainHandler.post(() -> func.call(request));
                } else {
                    mainHandler.post(() -> func2.call(error));
                }
            });
            return this;
        }

        /**
         * Writes the body to a ".part" file beside the target, renamed once complete, so a failed
         * download leaves no partial file under the requested name.
         */
        private Error download(Request request) {
            File file = new File(request.getFile());
            File part = new File(file.getPath() + ".part");
            try {
                okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(request.getUrl()).build();
                try (Response response = client.newCall(httpRequest).execute()) {
                    if (!response.isSuccessful()) {
                        return Error.REQUEST_NOT_SUCCESSFUL;
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                        sink.writeAll(response.body().source());
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("can't move " + part + " to " + file);
                }
                return null;
            } catch (IOException | IllegalArgumentException e) {
                part.delete();
                return Error.UNKNOWN_IO_ERROR;
            }
        }
    }
}
