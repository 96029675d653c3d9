/*
 * Copies the installed package file from the app's sourceDir to the path that getApkFile gives,
 * then hands that copy to the activity's Bluetooth share.
 */
package app.ui.listeners;

import android.view.View;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities.MedMainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shares the app's own APK through Bluetooth.
 */
public final class BluetoothClickListener implements View.OnClickListener {
    public final MedMainActivity activity;

    @Override
    public final void onClick(View view) {
        MedMainActivity medMainActivity = activity;
        File apkFile = medMainActivity.getApkFile();
        try {
            // The installed APK is copied once; later taps send the copy already made.
            if (!apkFile.exists()) {
                // Creates any missing parent folders so the FileOutputStream below can open the
                // path.
                apkFile.getParentFile().mkdirs();
                InputStream in = new FileInputStream(medMainActivity.getApplicationInfo().sourceDir);
                OutputStream out = new FileOutputStream(apkFile);
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the bytes read, at most 8192.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            }
            medMainActivity.shareViaBluetooth(apkFile);
        } catch (IOException e) {
            // An IOException while copying is printed, and the share is not started.
            e.printStackTrace();
        }
    }

    public BluetoothClickListener(MedMainActivity medMainActivity) {
        this.activity = medMainActivity;
    }
}
