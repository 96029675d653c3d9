/*
 * Reads a context on the calling thread, then starts a new thread to load the received files. It
 * uses loadDownloadedFiles from Android 11 on and queryMediaFiles below that. It then posts to
 * refreshHandler a block that replaces recentFiles and updates the counts.
 */
package app.history.files;

import android.content.Context;
import android.os.Build;

import app.model.category.AppInfo;

import java.util.ArrayList;

/** Loads the received files off the main thread, then shows the category counts on it. */
public final class RefreshRecentFilesTask implements Runnable {
    public final MediaRecentFragment fragment;

    @Override
    public final void run() {
        Context context = fragment.getAppContext();
        new Thread(() -> {
            ArrayList<AppInfo> loaded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? MediaRecentFragment.loadDownloadedFiles(context)
                    : MediaRecentFragment.queryMediaFiles(context);
            // The list swap and the count update happen in the posted block, not on the worker
            // thread.
            fragment.refreshHandler.post(() -> {
                fragment.recentFiles.clear();
                fragment.recentFiles.addAll(loaded);
                MediaRecentFragment.updateCounts(fragment, fragment.recentFiles);
            });
        }).start();
    }

    public RefreshRecentFilesTask(MediaRecentFragment fragment) {
        this.fragment = fragment;
    }
}
