package app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes

import android.os.Build
import android.os.Environment
import java.io.File

/** The MEDIASHAREALL folder, as MedMainActivity makes it: under Downloads from Android 11 on, else at the storage root. */
fun receivedFolder(): File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MEDIASHAREALL")
} else {
    File(Environment.getExternalStorageDirectory(), "MEDIASHAREALL")
}
