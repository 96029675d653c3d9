/*
 * Keeps the main activity and, on each click, dismisses that activity's Wi-Fi dialog. The clicked
 * view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

public final class DismissWifiDialogListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        medMainActivity.getWifiDialog().dismiss();
    }

    public DismissWifiDialogListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
