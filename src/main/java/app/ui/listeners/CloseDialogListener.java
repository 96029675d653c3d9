/*
 * Keeps the main activity and, on each click, dismisses that activity's storage directory dialog,
 * the same as CancelDialogClickListener.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

public final class CloseDialogListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        medMainActivity.getStorageDirDialog().dismiss();
    }

    public CloseDialogListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
