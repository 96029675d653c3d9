/*
 * Shows the system permission prompt over the screen it was built with, tagged with the screen's
 * request code.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedPermissionScreen;

/**
 * Requests the four permissions; the screen's onRequestPermissionsResult takes the answer.
 */
public final class AllowButtonListener implements View.OnClickListener {
    public final MedPermissionScreen activity;

    @Override
    public final void onClick(View view) {
        MedPermissionScreen medPermissionScreen = activity;
        // The screen's shared static code tags this request so its result can be told apart from
        // others.
        int defaultCode = MedPermissionScreen.defaultCode;
        // Location and storage together: the same four permissions the splash checks before
        // opening the main screen.
        ActivityCompat.requestPermissions(medPermissionScreen, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, defaultCode);
    }

    public AllowButtonListener(MedPermissionScreen medPermissionScreen) {
        this.activity = medPermissionScreen;
    }
}
