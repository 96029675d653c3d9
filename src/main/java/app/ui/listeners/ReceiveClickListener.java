/*
 * Starts the receive flow from the main screen, but only after three checks in order: location
 * enabled, permissions granted, and Wi-Fi on. It then checks for enough storage. If the checks
 * pass, it disables both the send and receive buttons and opens MedReceiverScan. Any exception in
 * that flow is caught and printed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medReceiveModule.MedReceiverScan;

import java.io.File;

/**
 * Handles the receive clicks.
 */
public final class ReceiveClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        // When location is off, the click does nothing here at all.
        if (medMainActivity.checkLocationEnabled()) {
            try {
                if (!medMainActivity.hasPermissions()) {
                    // Only requests permissions and stops, so the user must click again once
                    // permissions are granted.
                    medMainActivity.requestAppPermissions();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!medMainActivity.isWifiOn()) {

                        medMainActivity.showWifiDialog();
                    } else {
                        // The flag is written before the storage check, so it is set even when the
                        // launch is then refused for low space.
                        medMainActivity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
                        // 31457280 bytes is 30 × 1024 × 1024, so 30 MiB. Free space measured on
                        // the app's external files directory below that value refuses the receive.
                        if (new File(String.valueOf(medMainActivity.getExternalFilesDir(null))).getFreeSpace() < 31457280 /* 30 MB */) {
                            Toast.makeText(medMainActivity.getApplicationContext(), "No more storage. Free some space", Toast.LENGTH_SHORT).show();
                        } else {
                            View receiverButton = medMainActivity.findViewById(R.id.receiverButton);
                            // Both buttons are disabled before the launch, so a second tap cannot
                            // start another flow.
                            receiverButton.setEnabled(false);
                            View senderButton = medMainActivity.findViewById(R.id.senderButton);
                            senderButton.setEnabled(false);
                            medMainActivity.startActivity(new Intent(medMainActivity, MedReceiverScan.class));
                        }
                    }
                } else {
                    if (!medMainActivity.isWifiOn()) {
                        // Does not wait for Wi-Fi to come up, and goes straight on to the storage
                        // check and launch.
                        medMainActivity.getWifiManager().setWifiEnabled(true);
                    }
                    medMainActivity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
                    if (new File(String.valueOf(medMainActivity.getExternalFilesDir(null))).getFreeSpace() < 31457280 /* 30 MB */) {
                        Toast.makeText(medMainActivity.getApplicationContext(), "No more storage. Free some space", Toast.LENGTH_SHORT).show();
                    } else {
                        View receiverButton = medMainActivity.findViewById(R.id.receiverButton);
                        receiverButton.setEnabled(false);
                        View senderButton = medMainActivity.findViewById(R.id.senderButton);
                        senderButton.setEnabled(false);
                        medMainActivity.startActivity(new Intent(medMainActivity, MedReceiverScan.class));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ReceiveClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
