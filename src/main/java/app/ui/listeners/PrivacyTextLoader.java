/*
 * Reads the privacy.txt asset line by line into the shared StringBuilder. It then hands that
 * builder and the text view to HtmlTextSetter on the main looper. This code itself never touches
 * the TextView, so run can be called on any thread.
 */
package app.ui.listeners;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Loads the privacy text from asset file.
 */
public final class PrivacyTextLoader
        implements Runnable {
    public final MedMainActivity activity;
    public final StringBuilder total;
    public final TextView textView;

    @Override
    public final void run() {
        Activity activity = this.activity;
        StringBuilder sb = total;
        TextView textView = this.textView;
        try {
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(activity.getAssets().open("privacy.txt")));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    // readLine strips line endings and nothing is added between lines, so any
                    // visible line breaks must come from HTML tags in the asset.
                    sb.append(readLine);
                } else {
                    bufferedReader.close();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted even after an IOException, so the view then shows whatever was read before the
        // failure, possibly nothing.
        new Handler(activity.getMainLooper()).post(new HtmlTextSetter(textView, sb));
    }

    public PrivacyTextLoader(MedMainActivity medMainActivity, StringBuilder sb, TextView textView) {
        this.activity = medMainActivity;
        this.total = sb;
        this.textView = textView;
    }
}
