/*
 * Appends a blank AppFileInfo row to videoList as a loading placeholder, runs LoadNextPageWork on
 * Dispatchers.IO, then removes that row and clears isLoading. The placeholder's index is saved in
 * context.lastIndex before the IO step so that the same position is removed afterwards; with five
 * rows before the call, the placeholder sits at index 5.
 */
package app.eldera.load

import android.util.Log
import app.model.files.AppFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadNextPageCoroutine(context: LoadNextPageData) {
    try {
        // Empty placeholder row shown while the next page is loading
        val loading = AppFileInfo()
        loading.name = ""
        loading.path = ""
        loading.isSelected = false
        loading.viewType = 0
        context.activity.videoList.add(loading)
        context.activity.adapter.notifyItemInserted(context.activity.videoList.size - 1)

        context.lastIndex = context.activity.videoList.size - 1
        context.listSize = context.activity.videoList.size
    } catch (e: Exception) {}
    withContext(Dispatchers.IO) { LoadNextPageWork(context) }
    try {
        context.activity.videoList.removeAt(context.lastIndex)
        context.activity.adapter.notifyItemRemoved(context.lastIndex)
        context.activity.adapter.notifyDataSetChanged()
        // isLoading is reset only here, and only if the removal above did not throw.
        context.activity.isLoading = false
        Log.i(
            "checkListSize",
            "eventBusImage: listCheck eeption  ${context.activity.videoList.size}        ${context.activity.allVideos.size}"
        )
    } catch (e: Exception) {}
}
