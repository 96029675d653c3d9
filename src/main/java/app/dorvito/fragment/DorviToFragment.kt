/*
 * Shows the received photos in a four-column grid under one full-width header per day, and offers
 * select-all. onViewCreated starts loader, and SetListAtStartWorker reads the folder into
 * imageList through such a coroutine. ImageListObserver puts newly posted photos at the front of
 * imageList and displayList and calls refreshLists. refreshLists regroups displayList into
 * dateList, which the adapter was built on. The select-all icon hands these shared lists to
 * DorviToSelector. onDestroy cancels the loader's job and closes any open dialog.
 */
package app.dorvito.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.AppFileInfo
import app.data.model.MedDateItem
import app.media.viewmodel.MediaViewModel
import app.ui.adapters.photo.DorviToAdapter
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The history's photos tab: the received photos under date headers, with select-all. */
@Suppress("DEPRECATION")
class DorviToFragment : Fragment() {
    private lateinit var dialog: ProgressDialog
    private val loader = SetListAtStartCoroutine(this)
    lateinit var selectAllIcon: ImageView
    lateinit var adapter: DorviToAdapter
    /**
     * Every photo read from the folder; select-all compares the selection's size with this list's
     * size.
     */
    val imageList = ArrayList<AppFileInfo>()
    val newImageList = ArrayList<AppFileInfo>()
    /**
     * refreshLists groups these photos in list order.
     */
    val displayList = ArrayList<AppFileInfo>()
    /**
     * refreshLists clears and refills this same list, then notifies the adapter that was built on
     * it.
     */
    val dateList = ArrayList<MedDateItem>()
    val selectedFiles = ArrayList<AppFileInfo>()
    val visibleCount = 30

    fun progressDialog(): ProgressDialog = dialog

    // DorviToSelector reaches the adapter through this.
    fun adapterHolder(): DorviToFragment = this

    fun rootView(): View = requireView()

    /**
     * Looks up the activity-scoped MediaViewModel on each call, so callers share the instance the
     * activity holds.
     */
    fun imageListLiveData(): MutableLiveData<List<AppFileInfo>> =
        ViewModelProvider(requireActivity()).get(MediaViewModel::class.java).imagesData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view made again (as the pager does) lists the folder afresh.
        imageList.clear()
        displayList.clear()
        selectedFiles.clear()
        // Made again for each view and cannot be cancelled by the user. RefreshSelectionRunnable
        // closes it after select-all.
        dialog = ProgressDialog(requireActivity())
        dialog.setCancelable(false)
        val rootView = inflater.inflate(R.layout.meddorvito_frag, container, false)
        adapter = DorviToAdapter(dateList)
        val grid = GridLayoutManager(requireActivity(), 4)
        // A date header takes the whole row.
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A type-0 row takes all 4 spans and a photo takes 1, so a day with 6 photos gives a
            // header row, a row of 4 and a row of 2.
            override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 0) 4 else 1
        }
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.dorviRecycler)
        recyclerView.layoutManager = grid
        recyclerView.adapter = adapter
        selectAllIcon = rootView.findViewById(R.id.dorviSelectAll)
        // With 7 of 10 photos selected, the flag is true and all get selected; with 10 of 10, it
        // is false and all get unselected.
        selectAllIcon.setOnClickListener {
            // Tapping while every photo is selected unselects them all.
            DorviToSelector(
                this, imageList, displayList, dateList, selectedFiles, selectedFiles.size < imageList.size
            ).selectAll()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for each new view, after onCreateView has emptied the lists the loader fills.
        loader.execute()
    }

    /** Groups displayList under a header per day and shows it. */
    fun refreshLists() {
        // Uses the device's default locale and time zone. Two photos share a header only if these
        // strings are equal.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        dateList.clear()
        for (image in displayList) {
            val date = format.format(Date(image.dateModified))
            // A header is added only when the day differs from the last header. displayList must
            // therefore be grouped by day: days A, B, A would give three headers.
            if (dateList.isEmpty() || dateList.last().date != date) dateList.add(MedDateItem(date))
            dateList.last().images.add(image)
        }
        adapter.notifyDataChanged()
    }

    override fun onDestroy() {
        loader.job.cancel()
        // isInitialized covers a fragment destroyed before onCreateView ever made the dialog.
        if (this::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
        super.onDestroy()
    }
}
