package app.history.files;

import android.view.View;

import app.model.category.AppInfo;
import app.model.files.AppFileInfo;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import java.util.ArrayList;

/** Opens one category's files in the fragment's child container, on its child back stack. */
public abstract class CategoryClickListener implements View.OnClickListener {
    public final ArrayList<AppInfo> list;
    public final MediaRecentFragment fragment;

    /* The files of this listener's category */
    public abstract ArrayList<AppFileInfo> categoryFiles(AppInfo appInfo);

    @Override
    public final void onClick(View view) {
        // As its pager's primary navigation fragment, back pops this fragment's child back stack.
        fragment.getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(fragment).commit();
        fragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.recFileFrameLayout,
                        new RecentCategoryFragment(categoryFiles(list.get(MediaRecentFragment.DEFAULT_INDEX))))
                .addToBackStack(null)
                .commit();
    }

    public CategoryClickListener(ArrayList<AppInfo> list, MediaRecentFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }
}
