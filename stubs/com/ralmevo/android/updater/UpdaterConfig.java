/*
 * Builder values are copied into final fields that Updater reads; the builder keeps the
 * application context rather than the one passed in.
 */
package com.ralmevo.android.updater;

/**
 * Stand-in for the Updater library, which no registry here serves: what {@link Updater} downloads
 * and how.
 */

import android.content.Context;

public class UpdaterConfig {
    final Context context;
    final String title;
    final String description;
    final String fileUrl;
    final boolean canMediaScanner;
    final int allowedNetworkTypes;

    private UpdaterConfig(Builder builder) {
        context = builder.context;
        title = builder.title;
        description = builder.description;
        fileUrl = builder.fileUrl;
        canMediaScanner = builder.canMediaScanner;
        allowedNetworkTypes = builder.allowedNetworkTypes;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private String fileUrl;
        private boolean canMediaScanner;
        /** DownloadManager.Request network flags; 0 allows every network. */
        private int allowedNetworkTypes;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public Builder setCanMediaScanner(boolean canMediaScanner) {
            this.canMediaScanner = canMediaScanner;
            return this;
        }

        public Builder setAllowedNetworkTypes(int allowedNetworkTypes) {
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public UpdaterConfig build() {
            return new UpdaterConfig(this);
        }
    }
}
