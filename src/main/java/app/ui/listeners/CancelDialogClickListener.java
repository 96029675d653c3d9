/*
 * Keeps the main activity given at construction. Each click asks that activity for its storage
 * directory dialog and closes it. The clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

/**
 * Dismisses the storage directory dialog on click.
 */
public final class CancelDialogClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        medMainActivity.getStorageDirDialog().dismiss();
    }

    public CancelDialogClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
