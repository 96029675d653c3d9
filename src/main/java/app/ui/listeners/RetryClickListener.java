/*
 * On each click, closes the privacy dialog if it exists and is showing, then asks the activity to
 * show it again.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

public final class RetryClickListener
        implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        try {
            // The raw field is checked for null before the getter is used, so a first call with no
            // dialog yet skips the dismiss.
            if (medMainActivity.alertPrivacy != null && medMainActivity.getAlertPrivacy().isShowing()) {
                medMainActivity.getAlertPrivacy().dismiss();
            }
            medMainActivity.showPrivacyDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RetryClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
