/*
 * Starts the send flow. It uses the same location, permission and Wi-Fi checks as
 * ReceiveClickListener, but there is no free-space check. If the checks pass, it disables both
 * buttons and opens MedSendActivity. Any exception is caught and printed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medSendModule.MedSendActivity;

/**
 * Handles the send clicks.
 */
public final class SendClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        try {
            // With location off, the click does nothing.
            if (medMainActivity.checkLocationEnabled()) {
                if (!medMainActivity.hasPermissions()) {
                    // Only requests permissions, so the send flow needs another click afterwards.
                    medMainActivity.requestAppPermissions();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!medMainActivity.isWifiOn()) {
                        // On Q and later with Wi-Fi off, shows the Wi-Fi dialog and returns before
                        // the flag or the buttons are touched.
                        medMainActivity.showWifiDialog();
                        return;
                    }
                    medMainActivity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
                    View senderButton = medMainActivity.findViewById(R.id.senderButton);
                    senderButton.setEnabled(false);
                    View receiverButton = medMainActivity.findViewById(R.id.receiverButton);
                    receiverButton.setEnabled(false);
                    medMainActivity.startActivity(new Intent(medMainActivity, MedSendActivity.class));
                } else {
                    if (!medMainActivity.isWifiOn()) {
                        // Below Q, switches Wi-Fi on and goes ahead at once, without waiting for
                        // it to connect.
                        medMainActivity.getWifiManager().setWifiEnabled(true);
                    }
                    medMainActivity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
                    View senderButton = medMainActivity.findViewById(R.id.senderButton);
                    senderButton.setEnabled(false);
                    View receiverButton = medMainActivity.findViewById(R.id.receiverButton);
                    receiverButton.setEnabled(false);
                    medMainActivity.startActivity(new Intent(medMainActivity, MedSendActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SendClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
