/*
 * On each click, records rateUsClicked as true in the activity's shared preferences, then
 * dismisses the rating dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

/**
 * Handles rate later event dispatched from the ui elements of Rate Us dialog.
 */
public final class RateLaterClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        // apply() saves the flag to disk in the background, so dismissal is not delayed by the
        // disk write.
        medMainActivity.getSharedPref().edit().putBoolean("rateUsClicked", true).apply();
        medMainActivity.getRateDialog().dismiss();
    }

    public RateLaterClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
