package app.eldera.load

/** Selects every video when the scope is enabled, else clears the selection. */
internal fun SelectAllWork(scope: SelectAllScope) {
    val fragment = scope.activity
    fragment.selectedVideos.clear()
    for (video in fragment.allVideos) {
        video.isSelected = scope.enabled
        if (scope.enabled) fragment.selectedVideos.add(video)
    }
}
