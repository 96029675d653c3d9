/*
 * On each click, opens the system Wi-Fi settings screen and then closes the activity's Wi-Fi
 * dialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

/**
 * Handles Wifi Settings clicks.
 */
public final class WifiSettingsClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        try {
            medMainActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            // This runs after the launch inside the same try, so if starting the settings screen
            // throws, the Wi-Fi dialog stays open.
            medMainActivity.getWifiDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WifiSettingsClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
