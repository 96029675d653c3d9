/*
 * Runs a select-all or unselect-all pass over a fragment's image lists, with a progress dialog
 * shown while it works. The constructor wires up the fragment and the lists and shows the dialog,
 * and selectAll then does the work. On the main thread, selectAll sets aside and empties the
 * fragment's current selection, runs SelectAllWorker on the IO dispatcher, then puts the set-aside
 * files back. Finally it notifies the adapter and schedules a refresh of the selection views.
 */
package app.dorvito.fragment

import android.util.Log
import app.data.model.AppFileInfo
import app.data.model.MedDateItem
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DorviToSelector() : CoroutineScope {

    lateinit var allImageList: ArrayList<AppFileInfo>
    lateinit var newDorviToList: ArrayList<AppFileInfo>
    lateinit var medDateList: ArrayList<MedDateItem>
    lateinit var selectedDorviToList: ArrayList<AppFileInfo>
    val tempImageList = ArrayList<AppFileInfo>()
    private lateinit var activityRef: WeakReference<DorviToFragment>
    lateinit var activity: DorviToFragment
    private var clonedSelection = ArrayList<AppFileInfo>()
    var isSelecting = false

    var job: Job = Job()

    /**
     * Launches run on the main thread and are tied to job, so cancelling job stops the pass.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    constructor(
        context: DorviToFragment,
        allImageList: ArrayList<AppFileInfo>,
        medImgesListAdapter: ArrayList<AppFileInfo>,
        medDateListAdapter: ArrayList<MedDateItem>,
        selectedMedImgesList: ArrayList<AppFileInfo>,
        isSelecting: Boolean
    ) : this() {
        clonedSelection.clear()
        tempImageList.clear()

        // These are references to the caller's lists, not copies, so the worker and the fragment
        // see the same list contents.
        medDateList = medDateListAdapter
        newDorviToList = medImgesListAdapter
        this.allImageList = allImageList
        this.selectedDorviToList = selectedMedImgesList
        this.isSelecting = isSelecting

        activityRef = WeakReference(context)
        // The fragment is read back straight away from a reference just built from a live
        // argument, so the non-null assertion holds here.
        activity = activityRef.get()!!

        activity.progressDialog().setMessage(
            if (isSelecting) "Selecting files. Please wait..."
            else "Unselecting files. Please wait..."
        )
        activity.progressDialog().show()
    }

    fun selectAll() {

        // Replacing job with the launched coroutine's Job lets a later cancel of job stop this
        // run.
        job = launch {

            try {

                selectedDorviToList.clear()
                // If this block throws before the clone, clonedSelection keeps its earlier
                // contents, and the restore step below adds those instead.
                clonedSelection =
                    activity.selectedFiles.clone() as ArrayList<AppFileInfo>
                activity.selectedFiles.clear()
                Log.i("inDash", "doInBackground:  onPreee   ")
            } catch (ignored: Exception) {
            }

            withContext(Dispatchers.IO) {
                // The worker gets this selector, so it can reach its lists and fragment from the
                // IO thread.
                SelectAllWorker(this@DorviToSelector)
            }

            try {
                // Restore the selection that was set aside before the background work
                activity.selectedFiles.addAll(clonedSelection)
                Log.i(
                    "checkSelectSize",
                    "doInBackground: alllll doneee ${selectedDorviToList.size}    ${allImageList.size}   " +
                            "${newDorviToList.size}${medDateList.size}"
                )

                val adapter = activity.adapterHolder().adapter
                adapter.notifyDataChanged()

                // The refresh is posted one second later on the root view, after the adapter has
                // been notified.
                activity.rootView().postDelayed(RefreshSelectionRunnable(this@DorviToSelector), 1000)
            } catch (e: Exception) {
                Log.i("exceptionImageAdapter", "onPostExecute: selectAll Exception   $e")
            }

        }
    }



}
