package app.eldera.load

/** What LoadNextPageCoroutine hands its work: the fragment and where the loading row sits. */
class LoadNextPageData(val activity: MedRecVideoFrag) {
    var lastIndex = 0
    var listSize = 0
}
