/*
 * Checks the received-apps grid on the history screen, reusing HistoryTest's helpers to write
 * files into the shared folder and to wait. One test walks through cell taps, select-all, and
 * delete with its confirm dialog. The other feeds the package manager fake archive data and checks
 * the toast an icon tap gives for installed and new apps. openGrid fills the activity and grid
 * fields that every other helper reads, so it must run first in each test.
 */
package app.receive.apps;

import static app.history.files.HistoryTest.idleUntil;
import static app.history.files.HistoryTest.openHistory;
import static app.history.files.HistoryTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.files.HistoryTest;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medFilesHistory.MedHistoryActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppReceiveFragmentTest {
    MedHistoryActivity activity;

    @Before
    public void emptyFolder() {
        // The helper is an instance method, hence the throwaway HistoryTest.
        new HistoryTest().emptyFolder();
    }
    RecyclerView grid;

    /* Opens the history on its apps page and waits for the grid to hold the given number of cells */
    void openGrid(int cells) throws Exception {
        activity = openHistory();
        grid = activity.findViewById(R.id.recAppRecyclerView);
        // childCount counts laid-out cells, so the expected count appears only once the adapter is
        // loaded, and only while every cell fits on screen.
        idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == cells);
    }

    View cell(String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Matches a cell by its shown name. A missing name fails the test with that name, so
            // cell never returns null.
            if (((TextView) cell.findViewById(R.id.appCellName)).getText().toString().equals(name)) return cell;
        }
        throw new AssertionError(name);
    }

    boolean checked(String name) {
        return cell(name).findViewById(R.id.appCellSelected).getVisibility() == View.VISIBLE;
    }

    void tap(View view) {
        view.performClick();
        // Drains the main looper after the click, so work it posted has run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridSelectsUnselectsAndDeletes() throws Exception {
        File first = received("first.apk", 2048);
        File second = received("second.apk", 10);
        // photo.jpg is not an app, so the grid shows only the two .apk cells.
        received("photo.jpg", 10);
        openGrid(2);
        // 2048 bytes show as "2.0 kB", with one decimal.
        assertEquals("2.0 kB", ((TextView) cell("first.apk").findViewById(R.id.appCellSize)).getText().toString());
        ImageView icon = cell("first.apk").findViewById(R.id.appCellIcon);
        assertEquals(R.drawable.medapp_placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ImageView selectAll = activity.findViewById(R.id.recApSelectAll);
        ImageView delete = activity.findViewById(R.id.deleteApIcon);

        tap(cell("first.apk"));
        // The delete icon is enabled exactly while at least one cell is selected.
        assertTrue(checked("first.apk") && delete.isEnabled());
        tap(cell("first.apk"));
        assertFalse(checked("first.apk") || delete.isEnabled());

        tap(selectAll);
        assertTrue(checked("first.apk") && checked("second.apk") && delete.isEnabled());
        // The tag carries medselected_ico while all cells are selected, and a second tap clears
        // every cell.
        assertEquals(R.drawable.medselected_ico, selectAll.getTag());
        tap(selectAll);
        assertFalse(checked("first.apk") || checked("second.apk") || delete.isEnabled());

        // Unselecting the second app keeps the first one selected, so only it is deleted.
        tap(cell("first.apk"));
        tap(cell("second.apk"));
        tap(cell("second.apk"));
        tap(delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // noDelete closes the confirm dialog and leaves both files alone.
        tap(dialog.findViewById(R.id.noDelete));
        assertFalse(dialog.isShowing());
        assertTrue(first.exists() && second.exists());

        tap(delete);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.yesDelete));
        // yesDelete removes only the selected file, closes the dialog and disables delete, since
        // the selection is now empty.
        assertFalse(dialog.isShowing() || first.exists() || delete.isEnabled());
        assertTrue(second.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(cell("second.apk") != null);
    }

    @Test
    public void iconTapAsksToInstallUnlessInstalled() throws Exception {
        File installed = received("installed.apk", 10);
        File fresh = received("fresh.apk", 10);
        openGrid(2);
        // The test's files are no real archives: the package manager is told what they hold.
        shadowOf(activity.getPackageManager()).installPackage(packageInfo("com.example.installed"));
        // setPackageArchiveInfo makes the package manager report the given package for that path.
        // Only com.example.installed was also registered as installed.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(installed.getAbsolutePath(), packageInfo("com.example.installed"));
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(fresh.getAbsolutePath(), packageInfo("com.example.fresh"));

        tap(cell("installed.apk").findViewById(R.id.appCellIcon));
        assertEquals("App already installed", ShadowToast.getTextOfLatestToast());
        tap(cell("fresh.apk").findViewById(R.id.appCellIcon));
        // A package not yet installed gets a toast with the folder path, ending in a slash.
        assertEquals("Install this app from path " + Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/MEDIASHAREALL/", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the same name on the PackageInfo and on a new ApplicationInfo, so both carry it.
     */
    static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
