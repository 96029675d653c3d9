/*
 * Gives a MedRecVideoFrag a coroutine scope on Dispatchers.Main so that selectAll can run
 * SelectAllWork on Dispatchers.IO and then refresh the list on the main thread. After the IO step,
 * a new VideoAdapter over allVideos replaces the old one. The delete button is enabled only when
 * selectedVideos is non-empty.
 */
package app.eldera.load

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import app.ui.adapters.video.VideoAdapter
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelectAllScope(context: MedRecVideoFrag, val enabled: Boolean) : CoroutineScope {
    private var job: Job = Job()
    private val activityRef: WeakReference<MedRecVideoFrag> = WeakReference(context)
    /**
     * The fragment is read from the weak reference once, at construction, so this property keeps a
     * strong reference to it for the scope's lifetime.
     */
    val activity = activityRef.get()!!
    override val coroutineContext: CoroutineContext get() {
        return Dispatchers.Main + job
    }

    fun selectAll() {
        // launch takes the current job as its parent, and the child job it returns then replaces
        // that job in the field; earlier jobs are not cancelled here.
        job = launch {
            withContext(Dispatchers.IO) { SelectAllWork(this@SelectAllScope) }
            try {
                if (!activity.activity!!.isFinishing) {
                    activity.adapter = VideoAdapter(activity.allVideos, activity.adapterListener)
                    activity.recyclerView.adapter =
                        activity.adapter
                    activity.adapter.setFragment(activity)
                    activity.adapter.setActionListener(activity)
                    if (activity.selectedVideos.isEmpty()) {
                        activity.deleteButton.setImageResource(R.drawable.delete_off)
                        activity.deleteButton.setEnabled(false)
                    } else {
                        activity.deleteButton.setImageResource(R.drawable.delete_on)
                        activity.deleteButton.setEnabled(true)
                    }
                }
            } catch (ignored: Exception) {}
        }
    }
}
