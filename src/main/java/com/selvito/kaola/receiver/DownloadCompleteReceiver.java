/*
 * Reacts to the download-complete broadcast by asking DownloadManager for the finished file's URI
 * and starting a viewer activity for it.
 */
package com.selvito.kaola.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a finished download with whatever app views it.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(id);
        // A null URI, as for a download that did not succeed, opens nothing.
        if (uri != null) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setData(uri);
            // NEW_TASK is needed to start an activity from a receiver's context; the read grant
            // lets the viewer open the file.
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(view);
        }
    }
}
