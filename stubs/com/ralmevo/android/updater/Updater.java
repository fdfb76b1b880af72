package com.ralmevo.android.updater;

/**
 * Stand-in for the Updater library, which no registry here serves: hands the file of an
 * {@link UpdaterConfig} to Android's DownloadManager. It is saved under the app's external
 * Download folder with the last segment of its URL as its name.
 */

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

public class Updater {
    private static final String TAG = "Updater";
    private static final Updater INSTANCE = new Updater();

    private boolean showLog;

    private Updater() {
    }

    public static Updater get() {
        return INSTANCE;
    }

    public Updater showLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public void download(UpdaterConfig config) {
        Uri uri = Uri.parse(config.fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(config.title)
                .setDescription(config.description)
                .setDestinationInExternalFilesDir(config.context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        if (config.allowedNetworkTypes != 0) {
            request.setAllowedNetworkTypes(config.allowedNetworkTypes);
        }
        if (config.canMediaScanner) {
            request.allowScanningByMediaScanner();
        }
        DownloadManager manager = (DownloadManager) config.context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        if (showLog) {
            Log.d(TAG, "download " + id + " enqueued: " + config.fileUrl);
        }
    }
}
