/*
 * Keeps the main activity and, on each click, opens MedHistoryActivity from it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medFilesHistory.MedHistoryActivity;

/**
 * Handles open history clicks.
 */
public final class OpenHistoryClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        try {
            // Any failure to start the history screen is swallowed without logging, so a click
            // that fails looks to the user like nothing happened.
            activity.startActivity(new Intent(activity, MedHistoryActivity.class));
        } catch (Exception ignored) {
        }
    }

    public OpenHistoryClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
