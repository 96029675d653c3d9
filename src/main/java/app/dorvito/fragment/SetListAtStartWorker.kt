package app.dorvito.fragment

import app.data.model.AppFileInfo
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes.receivedFolder
import java.io.File

private val imageExtensions = arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")

/** Reads the photos of the MEDIASHAREALL folder into imageList, newest first. */
fun SetListAtStartWorker(coroutine: SetListAtStartCoroutine) {
    val fragment = coroutine.activity
    try {
        AppConstants.statusText = fragment.getString(R.string.process_text)
        val folder = receivedFolder()
        // No folder means nothing was received yet; a folder that can't be listed is an error.
        val files = if (folder.exists()) folder.listFiles()!! else arrayOf()
        for (file in files.sortedByDescending { it.lastModified() }) {
            if (file.isFile && file.extension.lowercase() in imageExtensions) {
                val image = AppFileInfo()
                image.appName = file.name
                image.appPath = file.absolutePath
                image.dateModified = file.lastModified()
                fragment.imageList.add(image)
            }
        }
        AppConstants.statusText = fragment.getString(R.string.done_text)
    } catch (e: Exception) {
        // Neither in process nor done, so the empty panel asks to try again.
        AppConstants.statusText = ""
    }
}
