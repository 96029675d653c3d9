package app.eldera.load

import java.io.File

/** Deletes the selected files and takes each one that is gone out of allVideos and videoList. */
fun DeleteSelectedWork(context: DeleteSelectedData) {
    val fragment = context.activity
    for (video in fragment.selectedVideos) {
        val file = File(video.path)
        if (file.delete() || !file.exists()) {
            fragment.allVideos.remove(video)
            fragment.videoList.remove(video)
        }
    }
}
