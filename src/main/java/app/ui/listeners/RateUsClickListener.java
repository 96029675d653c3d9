/*
 * Handles the submit button of the rating dialog. It reads the label text and the star rating, and
 * chooses one of three outcomes. The label "no thanks" only closes the dialog. More than 4 stars
 * opens the app's store page. Any other rating opens a mail composer. Either way, the flag is
 * stored and the dialog is dismissed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Handles events dispatched by the UI elements in Rate Us dialog.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final MedMainActivity activity;
    public final TextView ratingLabel;
    public final MaterialRatingBar ratingBar;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        TextView textView = ratingLabel;
        MaterialRatingBar materialRatingBar = ratingBar;
        // The flag is saved first, so it is set on every path, including "no thanks" and a failed
        // store or mail launch.
        medMainActivity.getSharedPref().edit().putBoolean("rateUsClicked", true).apply();
        // The comparison ignores case, so "No Thanks" also skips both launches.
        if (!textView.getText().toString().equalsIgnoreCase("no thanks")) {
            // The test is strictly greater than 4.0, so a rating of exactly 4.0 goes to the
            // feedback mail path.
            if (materialRatingBar.getRating() > 4.0f) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The store URL is built from the running package name, so it follows whatever
                    // application id the build uses.
                    Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + medMainActivity.getPackageName());
                    intent.setData(parse);
                    medMainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String address = "feedback@mail.example";
                // Builds a mailto URI with a subject and a body. Both are passed through
                // Uri.encode so that spaces become %20 and do not break the query.
                StringBuilder builder = new StringBuilder();
                builder.append("mailto:");
                builder.append(address);
                builder.append("?&subject=");
                builder.append(Uri.encode("Example Transfer App"));
                builder.append("&body=");
                builder.append(Uri.encode("Enter here"));
                String sb = builder.toString();
                Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.parse(sb));
                try {
                    medMainActivity.startActivity(mailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path, including after a caught launch failure, so the dialog always
        // closes.
        medMainActivity.getRateDialog().dismiss();
    }

    public RateUsClickListener(MedMainActivity medMainActivity, TextView textView, MaterialRatingBar materialRatingBar) {
        this.activity = medMainActivity;
        this.ratingLabel = textView;
        this.ratingBar = materialRatingBar;
    }
}
