/*
 * Takes the accumulated text, trims it, parses it as HTML and puts the result in the text view.
 * PrivacyTextLoader posts it to the main looper, so the view is changed on that thread.
 */
package app.ui.listeners;

import android.text.Html;
import android.widget.TextView;

/**
 * Sets the loaded text, trimmed, as HTML on the text view.
 */
public final class HtmlTextSetter
        implements Runnable {
    public final TextView textView;
    public final StringBuilder total;

    @Override
    public final void run() {
        TextView target = textView;
        StringBuilder sb = total;
        String text = sb.toString();
        int length = text.length() - 1;
        int i = 0;
        int startFound = 0;
        // Skip characters up to U+0020 at both ends of the text.
        while (i <= length) {
            boolean isBlank = text.charAt(startFound == 0 ? i : length) <= ' ';
            if (startFound != 0) {
                if (!isBlank) {
                    break;
                }
                length--;
            } else if (isBlank) {
                i++;
            } else {
                startFound = 1;
            }
        }
        // If the text is empty or all blank, i ends at length+1, so the substring is empty rather
        // than throwing.
        String trimmed = text.subSequence(i, length + 1).toString();
        target.setText(Html.fromHtml(trimmed));
    }

    public HtmlTextSetter(TextView textView, StringBuilder sb) {
        this.textView = textView;
        this.total = sb;
    }
}
