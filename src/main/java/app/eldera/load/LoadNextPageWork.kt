package app.eldera.load

/** Appends the next initialCount videos of allVideos behind the loading row. */
fun LoadNextPageWork(context: LoadNextPageData) {
    val fragment = context.activity
    // lastIndex is the loading row's position, which is also how many videos were shown.
    val end = minOf(context.lastIndex + fragment.initialCount, fragment.allVideos.size)
    for (i in context.lastIndex until end) {
        fragment.videoList.add(fragment.allVideos[i])
    }
}
