package app.ui.listeners;

import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Rating listener bound to a text view.
 */
public final class RatingTextListener implements MaterialRatingBar.b_2 {
    /**
     * Only stores the label passed at construction; the field never changes.
     */
    public final TextView textView;

    public RatingTextListener(TextView textView) {
        this.textView = textView;
    }
}
