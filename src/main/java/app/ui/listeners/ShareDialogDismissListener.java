package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

/**
 * Closes the dialog returned by getAlertPrivacy(), despite the class name.
 */
public final class ShareDialogDismissListener
        implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        medMainActivity.getAlertPrivacy().dismiss();
    }

    public ShareDialogDismissListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
