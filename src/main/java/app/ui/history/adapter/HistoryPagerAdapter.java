/*
 * Gives the history ViewPager a new fragment for each page, and gives each page the title from the
 * string resource at the same index of TITLES.
 */
package app.ui.history.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.dorvito.fragment.DorviToFragment;
import app.eldera.load.MedRecVideoFrag;
import app.history.files.MediaRecentFragment;
import app.receive.apps.AppReceiveFragment;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

/** The four history pages: received apps, photos, videos and files. */
public final class HistoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * The index order must match getItem's cases, and the array's length also sets the page count.
     */
    public static final int[] TITLES = {R.string.history_apps_tab, R.string.history_photos_tab,
            R.string.history_videos_tab, R.string.history_files_tab};

    public final Context context;

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AppReceiveFragment();
            case 1:
                return new DorviToFragment();
            case 2:
                return new MedRecVideoFrag();
            default:
                // Position 3, and any position past it, gets the files page.
                return new MediaRecentFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    public HistoryPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Only the shown page's fragment is resumed; the others are held at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }
}
