/*
 * Drives MedHistoryActivity and the loaders behind it against files written into the MEDIASHAREALL
 * downloads folder. Its static helpers write received files, wait on background work and open the
 * history screen, and AppReceiveFragmentTest shares them. The tests cover the four tabs, the Files
 * page counts, a category list and its back navigation, and the suffix and size rules applied when
 * the received folder is scanned.
 */
package app.history.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.model.AppFileInfo;
import app.filetypes.FileTypeChecker;
import app.model.category.AppInfo;
import app.receive.apps.AppReceiveFragment;

import com.google.android.material.tabs.TabLayout;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medFilesHistory.MedHistoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Builds the path afresh on each call from the public downloads directory, so every helper and
     * test sees the same folder.
     */
    static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MEDIASHAREALL");
    }

    /* The storage folder can outlive a test in Robolectric: each test starts with an empty one */
    @Before
    public void emptyFolder() {
        File[] old = folder().listFiles();
        // Deletes only the folder's direct entries. A missing folder lists as null and is left
        // alone.
        if (old != null) for (File file : old) file.delete();
    }

    public static File received(String name, int bytes) throws IOException {
        // Creates the folder on demand, since emptyFolder may leave it absent.
        folder().mkdirs();
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the given count of zero bytes, so 0 yields an empty file and 10 shows as "10
            // B".
            out.write(new byte[bytes]);
        }
        return file;
    }

    /* Idles the main looper until the condition holds (background loads run on real threads) */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each round, so a condition that already holds costs no
        // waiting. Otherwise there are up to 100 rounds of 50 ms looper time and 20 ms sleep, then
        // the assert fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static MedHistoryActivity openHistory() {
        MedHistoryActivity activity = Robolectric.buildActivity(MedHistoryActivity.class).setup().get();
        // After setup, 200 ms of looper time lets tasks posted during start-up run before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void historyShowsFourTabsAfterSetup() {
        TabLayout tabs = openHistory().findViewById(R.id.hisFileTabLayout);
        assertEquals(4, tabs.getTabCount());
        // The tab order fixes the page indexes used elsewhere, with Files at index 3.
        String[] titles = {"Apps", "Photos", "Videos", "Files"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
    }

    @Test
    public void filesPageCountsOpensCategoryAndGoesBack() throws Exception {
        // Writes four 10-byte files: one document, two ebooks (.pdf and .azw3) and one archive.
        received("report.docx", 10);
        received("book.pdf", 10);
        received("novel.azw3", 10);
        received("bundle.zip", 10);
        MedHistoryActivity activity = openHistory();
        ((ViewPager) activity.findViewById(R.id.hisFileViewPager)).setCurrentItem(3, false);
        // The counts fill in from the background, and waiting for the ebook count of (2) also
        // waits for its view to exist.
        idleUntil(() -> activity.findViewById(R.id.recEbookSize) != null
                && "(2)".equals(((TextView) activity.findViewById(R.id.recEbookSize)).getText().toString()));
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.recDocSize)).getText().toString());
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.recArchiveSize)).getText().toString());

        activity.findViewById(R.id.recEbookRel).performClick();
        idleUntil(() -> activity.findViewById(R.id.recCategoryRecycler) != null
                && ((RecyclerView) activity.findViewById(R.id.recCategoryRecycler)).getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.recFileMainLin).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recCategoryRecycler);
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.audioName)).getText().toString();
        // This test does not fix the row order within a category, so either ebook may come first.
        assertTrue(name.equals("book.pdf") || name.equals("novel.azw3"));
        assertEquals("10 B", ((TextView) row.findViewById(R.id.audioSize)).getText().toString());
        row.findViewById(R.id.audioRowRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.audioSelected).getVisibility());

        // Back from the category list returns to the counts instead of closing the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recFileMainLin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recFileFrameLayout).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void receivedFolderRules() throws Exception {
        // Suffixes: .docx and .azw3 are not covered by .doc and .azw; a bare .gz is no archive.
        assertTrue(FileTypeChecker.isDocument("A.DOCX") && FileTypeChecker.isDocument("a.doc"));
        assertTrue(FileTypeChecker.isEbook("b.azw3") && FileTypeChecker.isArchive("c.tar.gz"));
        assertFalse(FileTypeChecker.isArchive("c.gz") || FileTypeChecker.isDocument("a.pdf"));

        // Zero-length files are skipped; files of no category (and non-.apk ones for apps) are dropped.
        received("empty.doc", 0);
        received("empty.apk", 0);
        received("notes.docx", 3);
        File apk = received("tool.apk", 3);
        Context context = RuntimeEnvironment.getApplication();
        // Of the four files, only notes.docx lands in the documents list, and a single AppInfo
        // holds all the categories.
        ArrayList<AppInfo> files = MediaRecentFragment.loadDownloadedFiles(context);
        assertEquals(1, files.size());
        assertEquals(1, files.get(0).documents.size());
        assertEquals("notes.docx", files.get(0).documents.get(0).name);
        assertEquals(0, files.get(0).ebooks.size() + files.get(0).archives.size());

        AppReceiveFragment fragment = new AppReceiveFragment();
        // The fragment is created but never attached, so its context is assigned by hand before
        // the companion lister runs.
        fragment.finalContext = context;
        ArrayList<AppFileInfo> apps = AppReceiveFragment.Companion.listDownloadedApps(context, fragment);
        // tool.apk is the only entry, since empty.apk has zero length and the other files are not
        // .apk.
        assertEquals(1, apps.size());
        assertEquals(apk.getAbsolutePath(), apps.get(0).getAppPath());
        // The shadow drawable records the resource it was built from, which here is
        // medapp_placeholder.
        assertEquals(R.drawable.medapp_placeholder, shadowOf(apps.get(0).getIcon()).getCreatedFromResId());
    }
}
