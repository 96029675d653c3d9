package app.ui.listeners;

import android.widget.TextView;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Rating listener bound to a text view.
 */
public final class RatingTextListener implements MaterialRatingBar.OnRatingChangeListener {
    /**
     * Only stores the label passed at construction; the field never changes.
     */
    public final TextView textView;

    /**
     * No stars: the label reads "no thanks", the text RateUsClickListener tests; any stars: rate.
     */
    @Override
    public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        textView.setText(rating > 0.0f ? R.string.main_rate_text : R.string.main_no_thanks_text);
    }

    public RatingTextListener(TextView textView) {
        this.textView = textView;
    }
}
