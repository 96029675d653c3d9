/*
 * Runs MedRecVideoFrag in a bare FragmentActivity under Robolectric, against the MEDIASHAREALL
 * downloads folder, which each test starts with only a notes.txt in it. The first test loads 25
 * clips and follows them through paging, select-all, deselecting one row and deleting the rest.
 * The second checks the panel shown for a folder without videos. Background work is awaited
 * through waitFor, which runs due main-looper tasks and sleeps in turns.
 */
package app.eldera.load

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MedRecVideoFragTest {
    private val folder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MEDIASHAREALL")

    @Before
    fun cleanFolder() {
        folder.deleteRecursively()
        folder.mkdirs()
        // The non-video file lets the tests check that it is neither listed nor deleted.
        File(folder, "notes.txt").writeText("n")
    }

    private fun start(): MedRecVideoFrag {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MedRecVideoFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 300 rounds, that is 6 s of looper time and about 3 s of real sleep.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    @Test
    fun pagesThroughSelectsAllAndDeletesTheSelected() {
        for (i in 1..25) File(folder, "clip$i.mp4").writeText("v")
        val fragment = start()
        // The first page holds 20 of the 25 clips, while allVideos already holds all of them.
        waitFor { fragment.videoList.size == 20 }
        assertEquals(25, fragment.allVideos.size)

        // Reaching the last row loads the next page behind a loading row that goes again.
        val events = ArrayList<String>()
        // Only insertions and removals are recorded, by start index. The loading row goes in at
        // 20, just after the loaded rows, and comes out there, and no other range is inserted or
        // removed in between.
        fragment.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { events.add("+$start") }
            override fun onItemRangeRemoved(start: Int, count: Int) { events.add("-$start") }
        })
        // Row 19 is the last row of the first page, and reaching it starts the next load.
        fragment.recyclerView.scrollToPosition(19)
        waitFor { fragment.videoList.size == 25 && !fragment.isLoading }
        assertEquals(listOf("+20", "-20"), events)
        // With the loading row gone, every entry is a video row of view type 1.
        assertTrue(fragment.videoList.all { it.viewType == 1 })

        fragment.requireView().findViewById<View>(R.id.recVdSelectAll).performClick()
        waitFor { fragment.deleteButton.isEnabled }
        assertEquals(25, fragment.selectedVideos.size)

        // Tapping a row takes it out of the selection, so it survives the delete.
        waitFor { fragment.recyclerView.childCount > 0 }
        val row = fragment.recyclerView.getChildAt(0)
        // Maps the on-screen child to its adapter position and reads the same index from
        // allVideos, so the two lists must stay in step.
        val kept = fragment.allVideos[fragment.recyclerView.getChildAdapterPosition(row)]
        row.performClick()
        assertFalse(kept.isSelected)
        assertEquals(24, fragment.selectedVideos.size)

        fragment.deleteButton.performClick()
        waitFor { fragment.selectedVideos.isEmpty() }
        // Only the 24 selected clips leave the disk; the kept clip and notes.txt remain.
        assertEquals(setOf(kept.name, "notes.txt"), folder.list()!!.toSet())
        assertEquals(listOf(kept), fragment.allVideos)
        // An item count of 1 is the kept clip alone. With nothing selected, the delete button is
        // disabled again.
        assertEquals(1, fragment.recyclerView.adapter!!.itemCount)
        assertFalse(fragment.deleteButton.isEnabled)
        assertFalse(fragment.progressDialog.isShowing)
    }

    @Test
    fun aFolderWithoutVideosSaysSo() {
        val fragment = start()
        val text = fragment.requireView().findViewById<TextView>(R.id.recVdEmptyText)
        waitFor { text.text.isNotEmpty() }
        // With only notes.txt present, the folder exists, yet the no-video text shows and the top
        // bar is hidden.
        assertEquals(fragment.getString(R.string.no_video_available), text.text.toString())
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.recVdEmptyLin).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.recVdTopRel).visibility)
    }
}
