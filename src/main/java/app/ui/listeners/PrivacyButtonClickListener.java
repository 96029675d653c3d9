/*
 * Keeps the main activity so a click reaches its current privacy dialog. That dialog must exist
 * when the button is clicked, because dismiss is called on it directly.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

/**
 * Closes the privacy dialog, the one returned by getAlertPrivacy().
 */
public final class PrivacyButtonClickListener
        implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        medMainActivity.getAlertPrivacy().dismiss();
    }

    public PrivacyButtonClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
