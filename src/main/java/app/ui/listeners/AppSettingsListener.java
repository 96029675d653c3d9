package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedPermissionScreen;

/**
 * Opens this app's details page in system settings, where denied permissions can still be granted.
 */
public final class AppSettingsListener implements View.OnClickListener {
    public final MedPermissionScreen activity;

    @Override
    public final void onClick(View view) {
        MedPermissionScreen medPermissionScreen = activity;
        // The screen's onResume moves on once the permissions come back granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", medPermissionScreen.getPackageName(), null));
        medPermissionScreen.startActivity(intent);
    }

    public AppSettingsListener(MedPermissionScreen medPermissionScreen) {
        this.activity = medPermissionScreen;
    }
}
