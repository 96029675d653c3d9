/*
 * Lists the files given to its constructor in a RecyclerView through an AudioAdapter, and listens
 * for that adapter's selection changes. CategoryClickListener creates it with one category's list.
 * Each selection change writes the new flag into the item and redraws only that row.
 */
package app.history.files;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.AudioAdapter;
import app.model.files.AppFileInfo;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import java.util.ArrayList;

/** The list of one category's received files; tapping a row toggles its check mark. */
public final class RecentCategoryFragment extends Fragment implements AudioAdapter.OnSelectionChangedListener {
    public final ArrayList<AppFileInfo> files;
    public AudioAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medrec_category_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recCategoryRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Built again for each new view, over the list given at construction.
        adapter = new AudioAdapter(files, requireContext());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onSelectionChanged(int position, ArrayList<AppFileInfo> items, boolean selected) {
        // position must lie within items. The flag is set before notifyItemChanged so the redrawn
        // row shows the new state.
        items.get(position).selected = selected;
        adapter.notifyItemChanged(position);
    }

    /* Used by the framework when it recreates the fragment: the list is then empty */
    public RecentCategoryFragment() {
        this(new ArrayList<>());
    }

    public RecentCategoryFragment(ArrayList<AppFileInfo> files) {
        this.files = files;
    }
}
