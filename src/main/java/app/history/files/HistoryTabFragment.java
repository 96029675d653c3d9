/*
 * Inflates the history layout, keeps its tab strip and pager in fields, and leaves tab setup to a
 * task posted 200 ms later on a handler created here. The task receives this fragment, whose
 * getters expose the root view and pager; onDestroy clears anything still queued on that handler.
 */
package app.history.files;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.history.adapter.HistoryPagerAdapter;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import java.util.Objects;

public final class HistoryTabFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public Context appContext;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public HistoryPagerAdapter pagerAdapter;
    public Handler pageHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context activity = getActivity();
        // If getActivity() returns null this throws before anything is inflated.
        Objects.requireNonNull(activity);
        appContext = activity;

        View view = inflater.inflate(R.layout.medrecg_filefrag, container, false);
        rootView = view;

        try {
            View findViewById = getRootView().findViewById(R.id.hisFileTabLayout);
            TabLayout tabLayout = (TabLayout) findViewById;
            this.tabLayout = tabLayout;

            View findViewById2 = getRootView().findViewById(R.id.hisFileViewPager);
            ViewPager viewPager = (ViewPager) findViewById2;
            this.viewPager = viewPager;

            Handler handler = new Handler();
            pageHandler = handler;
            // Both views are stored before posting, so the delayed task sees them;
            // removeCallbacksAndMessages(null) in onDestroy drops the task if the fragment is
            // destroyed first.
            pageHandler.postDelayed(new SetupTabsTask(this), 200);

        } catch (Exception ignored) {}
        // Any failed lookup or cast is swallowed above, so the inflated view is still returned,
        // possibly without the task posted.
        return getRootView();
    }

    @Override
    public void onDestroy() {
        if (pageHandler != null) pageHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    public final View getRootView() {
        return rootView;
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }
}
