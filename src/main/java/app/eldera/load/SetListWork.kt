/*
 * Scans the received folder for video files by extension and appends each to allVideos, newest
 * first. Each one gets its name, absolute path and a short readable size.
 */
package app.eldera.load

import android.text.format.Formatter
import app.model.files.AppFileInfo
import app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes.receivedFolder
import java.io.File

/**
 * Compared with the lowercased extension, so a name like CLIP.MP4 matches.
 */
private val videoExtensions = arrayOf("mp4", "mkv", "3gp", "avi", "webm", "mov", "m4v", "flv", "wmv")

/** Lists the videos of the MEDIASHAREALL folder into allVideos, newest first. */
fun SetListWork(context: SetListAtStartData) {
    val folder = receivedFolder()
    // A missing or unlistable folder returns at once, leaving allVideos as it was.
    val files = folder.listFiles() ?: return
    for (file in files.sortedByDescending { it.lastModified() }) {
        if (file.isFile && file.extension.lowercase() in videoExtensions) {
            val video = AppFileInfo()
            video.name = file.name
            video.path = file.absolutePath
            // requireContext throws if the fragment is detached, so this must run while it is
            // attached.
            video.size = Formatter.formatShortFileSize(context.activity.requireContext(), file.length())
            context.activity.allVideos.add(video)
        }
    }
}
