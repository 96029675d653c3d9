/*
 * Shows the received videos a page at a time. onViewCreated launches SetListAtStartCoroutine in
 * uiScope, and SetListWork fills allVideos. videoList holds the shown part, which LoadNextPageWork
 * extends by initialCount when ListScrollListener asks. Select-all runs SelectAllWork through
 * SelectAllScope. The delete button launches DeleteSelectedCoroutine, whose DeleteSelectedWork
 * removes the deleted videos from both lists. updateList rebinds a new adapter,
 * onSelectionCountChanged keeps both buttons in step, and onDestroy cancels uiScope's job.
 */
package app.eldera.load

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.files.AppFileInfo
import app.ui.adapters.video.VideoAdapter
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The history's videos tab: the received videos a page at a time, with select-all and delete. */
@Suppress("DEPRECATION")
class MedRecVideoFrag : Fragment(), VideoAdapter.ActionListener {
    lateinit var progressDialog: ProgressDialog
    lateinit var adapter: VideoAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var deleteButton: ImageView
    lateinit var selectAllButton: ImageView
    /**
     * Every video found in the folder, newest first; select-all and the paging limit both count
     * against it.
     */
    val allVideos = ArrayList<AppFileInfo>()
    /**
     * The videos shown so far, taken from the front of allVideos and grown by LoadNextPageWork.
     */
    val videoList = ArrayList<AppFileInfo>()
    /**
     * Holds the same objects as allVideos. With no equals override, remove matches them by
     * reference.
     */
    val selectedVideos = ArrayList<AppFileInfo>()
    /**
     * Set by ListScrollListener before a page load so further scrolls do not start another.
     */
    var isLoading = false
    /**
     * Page size: for example, 45 videos load as 20, 20 and then 5.
     */
    val initialCount = 20
    /**
     * Parent of uiScope, so cancelling it in onDestroy cancels every coroutine launched through
     * uiScope.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    // Keeps selectedVideos in step with the rows tapped.
    val adapterListener = VideoAdapter.SelectionListener { video, isSelected ->
        if (isSelected) selectedVideos.add(video) else selectedVideos.remove(video)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view made again (as the pager does) lists the folder afresh.
        allVideos.clear()
        videoList.clear()
        selectedVideos.clear()
        // Made again for each view. onDestroy checks isInitialized in case no view was ever made.
        progressDialog = ProgressDialog(requireActivity())
        progressDialog.setMessage("Deleting...")
        progressDialog.setCancelable(false)
        val rootView = inflater.inflate(R.layout.medrec_videofrag, container, false)
        recyclerView = rootView.findViewById(R.id.recVdRecycler)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        deleteButton = rootView.findViewById(R.id.recVdDelete)
        // Stays disabled until onSelectionCountChanged sees at least one selected video.
        deleteButton.isEnabled = false
        selectAllButton = rootView.findViewById(R.id.recVdSelectAll)
        selectAllButton.setOnClickListener {
            // Tapping while every video is selected clears the selection.
            val enabled = selectedVideos.size < allVideos.size
            // For example, 4 of 20 selected gives true and 20 of 20 gives false. The icon shows
            // the state being entered, before SelectAllWork changes any flag.
            selectAllButton.setImageResource(
                if (enabled) R.drawable.medselected_ico else R.drawable.medunselected_ico
            )
            SelectAllScope(this, enabled).selectAll()
        }
        deleteButton.setOnClickListener {
            selectAllButton.setImageResource(R.drawable.medunselected_ico)
            // Launched in uiScope, so job.cancel() in onDestroy also cancels it.
            uiScope.launch { DeleteSelectedCoroutine(DeleteSelectedData(this@MedRecVideoFrag)) }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in uiScope on the main dispatcher; onCreateView has already emptied the lists it
        // fills.
        uiScope.launch { SetListAtStartCoroutine(SetListAtStartData(this@MedRecVideoFrag)) }
    }

    override fun onSelectionCountChanged() {
        deleteButton.setImageResource(
            if (selectedVideos.isEmpty()) R.drawable.delete_off else R.drawable.delete_on
        )
        deleteButton.isEnabled = selectedVideos.isNotEmpty()
        // Compares against allVideos, not just the shown page. With no videos and none selected, 0
        // equals 0 and the selected icon shows.
        selectAllButton.setImageResource(
            if (selectedVideos.size == allVideos.size) R.drawable.medselected_ico
            else R.drawable.medunselected_ico
        )
    }

    override fun onDestroy() {
        job.cancel()
        if (this::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }
}
