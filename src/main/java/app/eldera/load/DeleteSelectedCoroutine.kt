/*
 * Shows the fragment's progress dialog, runs DeleteSelectedWork on Dispatchers.IO, and then
 * returns to the caller's context to rebuild the video list. After the IO step it installs a new
 * VideoAdapter over allVideos and shows either the top bar or the empty message, depending on
 * whether allVideos has entries. It then turns the delete button off, dismisses the dialog and
 * clears selectedVideos. Any exception thrown in either UI block is caught and discarded.
 */
package app.eldera.load

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import app.ui.adapters.video.VideoAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteSelectedCoroutine(context: DeleteSelectedData) {
    try {
        // The isShowing check keeps show() from being called on a dialog that is already visible.
        if (!context.activity.progressDialog.isShowing) {
            context.activity.progressDialog.show()
        }
    } catch (e: Exception) {
    }
    withContext(Dispatchers.IO) { DeleteSelectedWork(context) }
    try {
        // If the host activity is finishing, none of the steps below run, so the dialog is not
        // dismissed and the selection is not cleared.
        if (!context.activity.activity!!.isFinishing) {
            context.activity.adapter =
                VideoAdapter(context.activity.allVideos, context.activity.adapterListener)
            context.activity.recyclerView.adapter = context.activity.adapter
            context.activity.adapter.setFragment(context.activity)
            context.activity.adapter.setActionListener(context.activity)
            if (context.activity.allVideos.size > 0) {
                context.activity.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin)
                    .visibility = View.GONE
                context.activity.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel)
                    .visibility = View.VISIBLE
            } else {
                context.activity.requireView().findViewById<TextView>(R.id.recVdEmptyText).text =
                    context.activity.getString(R.string.no_video_available)
                context.activity.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin)
                    .visibility = View.VISIBLE
                context.activity.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel)
                    .visibility = View.GONE
            }
            context.activity.deleteButton.setImageResource(R.drawable.delete_off)
            context.activity.deleteButton.setEnabled(false)
            if (context.activity.progressDialog.isShowing) {
                context.activity.progressDialog.dismiss()
            }
            if (!context.activity.selectedVideos.isEmpty()) {
                context.activity.selectedVideos.clear()
            }
        }
    } catch (e: Exception) {
    }
}
