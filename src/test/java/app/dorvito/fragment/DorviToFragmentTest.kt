/*
 * Runs DorviToFragment in a bare FragmentActivity under Robolectric, against a real MEDIASHAREALL
 * folder in the public downloads directory. One test fills the folder with 35 photos and a text
 * file, then checks paging, grouping by day and the select-all toggle. The other checks the two
 * messages the empty panel can show. Loading and selection finish off the main thread, so each
 * check after an action goes through waitFor, which runs due main-looper tasks and sleeps in
 * turns.
 */
package app.dorvito.fragment

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
class DorviToFragmentTest {
    private val folder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MEDIASHAREALL")

    @Before
    fun cleanFolder() {
        // The folder is removed and only its parent is recreated, so each test starts with no
        // folder at all. The empty-panel test relies on this, and the photo test creates the
        // folder itself.
        folder.deleteRecursively()
        folder.parentFile!!.mkdirs()
    }

    private fun start(): DorviToFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DorviToFragment()
        // commitNow attaches the fragment synchronously, so its view exists on return, but its
        // file scan may still be running.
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
    fun showsTheNewestPhotosUnderTheirDatesAndSelectsAllThenNone() {
        folder.mkdirs()
        File(folder, "notes.txt").writeText("n")
        val newest = 1_700_000_000_000L
        for (i in 1..35) {
            val photo = File(folder, "photo$i.jpg")
            photo.writeText("p")
            // Two photos of one day, the rest ten days older.
            photo.setLastModified(if (i <= 2) newest else newest - 10 * 86_400_000L)
        }
        val fragment = start()
        waitFor { fragment.adapter.itemCount > 0 }
        assertEquals(35, fragment.imageList.size)
        // notes.txt is left out of the 35 files, and the first page shows 30 of them.
        assertEquals(30, fragment.displayList.size)
        assertEquals(2, fragment.dateList.size)
        // Header, its two photos, header, its 28 photos.
        assertEquals(32, fragment.adapter.itemCount)
        // View type 0 marks a date header and 1 a photo.
        assertEquals(listOf(0, 1, 1, 0, 1), (0..4).map { fragment.adapter.getItemViewType(it) })

        val selectAll = fragment.requireView().findViewById<View>(R.id.dorviSelectAll)
        selectAll.performClick()
        // The progress dialog is already up right after the click, before the background selection
        // completes.
        assertTrue(fragment.progressDialog().isShowing)
        waitFor { !fragment.progressDialog().isShowing }
        // Select all marks all 35 files, not only the 30 on the page.
        assertEquals(35, fragment.selectedFiles.size)
        assertTrue(fragment.imageList.all { it.isSelected })

        // A second click on the same control clears the whole selection.
        selectAll.performClick()
        waitFor { !fragment.progressDialog().isShowing }
        assertTrue(fragment.selectedFiles.isEmpty())
        assertFalse(fragment.imageList.any { it.isSelected })
    }

    @Test
    fun theEmptyPanelTellsNoPhotosFromAnUnreadableFolder() {
        val noFolder = start()
        val noFolderText = noFolder.requireView().findViewById<TextView>(R.id.emptyPhotoText)
        waitFor { noFolderText.text.isNotEmpty() }
        assertEquals(noFolder.getString(R.string.no_photo_available), noFolderText.text.toString())
        assertEquals(View.VISIBLE, noFolder.requireView().findViewById<View>(R.id.emptyLin).visibility)

        // A file where the folder should be can't be listed.
        folder.writeText("x")
        // File.listFiles returns null for a plain file, and the fragment reports that case with
        // try_again_text instead of the no-photo message.
        val unreadable = start()
        val unreadableText = unreadable.requireView().findViewById<TextView>(R.id.emptyPhotoText)
        waitFor { unreadableText.text.isNotEmpty() }
        assertEquals(unreadable.getString(R.string.try_again_text), unreadableText.text.toString())
    }
}
