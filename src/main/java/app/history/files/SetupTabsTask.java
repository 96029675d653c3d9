package app.history.files;

import app.ui.history.adapter.HistoryPagerAdapter;

/** Fills the pager with the history pages and ties the tabs to it. */
public final class SetupTabsTask implements Runnable {
    public final HistoryTabFragment fragment;

    @Override
    public final void run() {
        fragment.pagerAdapter = new HistoryPagerAdapter(fragment.getChildFragmentManager(), fragment.appContext);
        fragment.getViewPager().setAdapter(fragment.pagerAdapter);
        fragment.tabLayout.setupWithViewPager(fragment.getViewPager());
    }

    public SetupTabsTask(HistoryTabFragment fragment) {
        this.fragment = fragment;
    }
}
