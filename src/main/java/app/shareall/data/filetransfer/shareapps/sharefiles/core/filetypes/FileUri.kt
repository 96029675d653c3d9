package app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** A content URI for the file through the app's FileProvider. */
fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".provider", file)
