/*
 * Loads the fragment's initial image list off the main thread, then shows either the list or an
 * empty-state message. execute runs SetListAtStartWorker on the IO dispatcher, then goes back to
 * the main thread to update views. If images exist, the first visibleCount images are copied into
 * displayList and a permanent LiveData observer is attached. Otherwise the empty-state text
 * depends on the current status text.
 */
package app.dorvito.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetListAtStartCoroutine(context: DorviToFragment) : CoroutineScope {
    var job: Job = Job()
    lateinit var activity: DorviToFragment

    /**
     * Work runs on the main thread under job, so cancelling job cancels a pending execute.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        activity = context
    }

    fun execute(){

        // Each call launches a new run, so calling execute twice attaches a second observer and
        // appends to displayList twice.
        launch {

            withContext(Dispatchers.IO){
                SetListAtStartWorker(this@SetListAtStartCoroutine)
            }

            // requireView throws if the fragment has no view, and this catch swallows that
            // silently, leaving the views as they were.
            try {
                if (activity.imageList.size > 0
                ) {

                    activity.requireView().findViewById<LinearLayout>(R.id.emptyLin).visibility = View.GONE

                    activity.requireView().findViewById<RelativeLayout>(R.id.topRel).visibility = View.VISIBLE
                    Log.i("recreateCheck", "eventBusImage: yesss Createdddd " + activity.imageList.size + "   " + activity.newImageList.size)
                    try {
                        // Fill the displayed list with up to visibleCount images
                        for (i in 0 until activity.visibleCount) {
                            // With visibleCount 20 and 5 images, indices 0 to 4 are added and 5 to
                            // 19 fail the check. Items are appended to displayList, not replacing
                            // it.
                            if (i <= activity.imageList.size - 1) { activity.displayList.add(activity.imageList[i]) }
                        }
                    } catch (e: Exception) { Log.i("recreateCheck", "eventBusImage: listCheck exception  $e") }

                    activity.refreshLists()

                    // observeForever has no lifecycle owner, so the observer stays registered
                    // until it is removed.
                    activity.imageListLiveData().observeForever(ImageListObserver(activity))
                } else {

                    val statusText = AppConstants.statusText

                    // The status is compared case-insensitively with the done and processing
                    // strings. Any other value, including an empty one, shows the try-again
                    // message.
                    if (statusText.equals(activity.getString(R.string.done_text), ignoreCase = true
                        )) {
                        activity.requireView().findViewById<TextView>(R.id.emptyPhotoText)
                            .text = activity.getString(R.string.no_photo_available)
                    } else if (AppConstants.statusText.equals(activity.getString(R.string.process_text), ignoreCase = true
                        )) {
                        activity.requireView().findViewById<TextView>(R.id.emptyPhotoText)
                            .text = activity.getString(R.string.processing_text)
                    } else {
                        activity.requireView().findViewById<TextView>(R.id.emptyPhotoText)
                            .text = activity.getString(R.string.try_again_text)
                    }

                    activity.requireView().findViewById<LinearLayout>(R.id.emptyLin).visibility = View.VISIBLE
                    activity.requireView().findViewById<RelativeLayout>(R.id.topRel).visibility = View.GONE

                }
            }catch (ignored: Exception){}

        }

    }

}
