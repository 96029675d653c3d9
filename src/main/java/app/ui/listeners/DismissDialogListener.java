/*
 * Keeps the permission screen so a click can reach the dialog the screen holds at that moment.
 * getPermDialog must be non-null when the button is clicked, because dismiss is called on it
 * directly.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedPermissionScreen;

/**
 * Dismisses the never-ask permission dialog on click.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final MedPermissionScreen activity;

    @Override
    public final void onClick(View view) {
        MedPermissionScreen medPermissionScreen = activity;
        medPermissionScreen.getPermDialog().dismiss();
    }

    public DismissDialogListener(MedPermissionScreen medPermissionScreen) {
        this.activity = medPermissionScreen;
    }
}
