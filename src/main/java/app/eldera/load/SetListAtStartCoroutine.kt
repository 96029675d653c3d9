/*
 * Runs SetListWork on Dispatchers.IO, then fills the paged videoList from allVideos and shows
 * either the list or the empty message. When allVideos has entries, it copies at most initialCount
 * of them, calls updateList and attaches a ListScrollListener; otherwise it sets the no-video text
 * and hides the top bar. Exceptions in the UI part are discarded.
 */
package app.eldera.load

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetListAtStartCoroutine(context: SetListAtStartData) {
    withContext(Dispatchers.IO) { SetListWork(context) }
    try {
        if (context.activity.allVideos.size > 0) {
            context.activity.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).visibility =
                View.GONE
            context.activity.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).visibility =
                View.VISIBLE
            Log.i(
                "recreateCheck",
                "eventBusImage: yesss Videos Createdddd ${context.activity.allVideos.size}"
            )
            try {
                for (p in 0 until context.activity.initialCount) {
                    // The bound check stops the copy at the end of allVideos: with initialCount 20
                    // and 8 videos, only indices 0 to 7 are added.
                    if (p <= context.activity.allVideos.size - 1) context.activity.videoList.add(
                        context.activity.allVideos[p]
                    )
                }
            } catch (e: Exception) {
                Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
            }
            updateList(context.activity)
            // A new scroll listener is added each time this branch runs; earlier listeners are not
            // removed here.
            context.activity.recyclerView.addOnScrollListener(ListScrollListener(context.activity))
        } else {
            context.activity.requireView().findViewById<TextView>(R.id.recVdEmptyText).text =
                context.activity.getString(R.string.no_video_available)
            context.activity.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).visibility =
                View.VISIBLE
            context.activity.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).visibility =
                View.GONE
        }
    } catch (e: Exception) {
    }
}
