/*
 * Keeps the main activity and, from a dialog button, closes the dialog and opens the system
 * location settings screen.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

/**
 * Location settings listener.
 */
public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity componentActivity = activity;
        try {
            dialogInterface.dismiss();
            // Request code 10 tags the result that comes back to the activity. The dialog is
            // dismissed before the launch, so it stays closed even if the launch throws and only a
            // stack trace is printed.
            componentActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LocationSettingsClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
