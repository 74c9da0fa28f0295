/*
 * Stand-in for Fetch2's FetchConfiguration: how many downloads run at the same time.
 */
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {

    private final int downloadConcurrentLimit;

    private FetchConfiguration(int downloadConcurrentLimit) {
        this.downloadConcurrentLimit = downloadConcurrentLimit;
    }

    int getDownloadConcurrentLimit() {
        return downloadConcurrentLimit;
    }

    public static class Builder {
        private int downloadConcurrentLimit = 1;

        /**
         * The context is ignored in this stub, while Fetch2's builder keeps the application
         * context it is given.
         */
        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            this.downloadConcurrentLimit = downloadConcurrentLimit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(downloadConcurrentLimit);
        }
    }
}
