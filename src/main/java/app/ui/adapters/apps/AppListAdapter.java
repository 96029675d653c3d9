/*
 * Shows one grid cell per AppFileInfo and turns taps into listener calls without changing the
 * items itself. A cell tap sends the SelectionListener four things: the tapped position, the whole
 * list, the app's path and the opposite of the item's current selected state. An icon tap hands
 * the FileActionListener a File for the app's path and the type "apk". Whoever handles the
 * selection call must update the item and rebind it.
 */
package app.ui.adapters.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.AppFileInfo;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of received apps over the caller's list (kept by reference). Tapping a cell toggles its
 * selection, tapping its icon asks to install it.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * The file type passed with every install request from this adapter.
     */
    public static final String FILE_TYPE_APK = "apk";

    public final ArrayList<AppFileInfo> items;
    public final Context context;
    /**
     * Both listeners may stay null, and a tap then does nothing, because the click handlers check
     * them before calling.
     */
    public SelectionListener selectionListener;
    public FileActionListener fileActionListener;

    public interface SelectionListener {
        void onSelectionChanged(int position, ArrayList<AppFileInfo> list, String imgPath, boolean isChecked);
    }

    public interface FileActionListener {
        void onInstallRequested(File file, String fileType);
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView size;
        public final ImageView checkMark;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.appCellIcon);
            name = view.findViewById(R.id.appCellName);
            size = view.findViewById(R.id.appCellSize);
            checkMark = view.findViewById(R.id.appCellSelected);
        }
    }

    public final void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public final void setFileActionListener(FileActionListener listener) {
        fileActionListener = listener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's Context rather than the parent's, and without attaching,
        // because RecyclerView attaches the cell itself.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.medapp_gridcell, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppFileInfo app = items.get(position);
        // Items without an icon drawable show the placeholder, which also replaces an icon left
        // over from the holder's earlier item.
        if (app.getIcon() != null) holder.icon.setImageDrawable(app.getIcon());
        else holder.icon.setImageResource(R.drawable.medapp_placeholder);
        holder.name.setText(app.getAppName());
        holder.size.setText(app.getFileSize());
        // GONE rather than INVISIBLE, so an unselected cell keeps no space for the mark.
        holder.checkMark.setVisibility(app.isSelected() ? View.VISIBLE : View.GONE);
        // The holder's current position is read at tap time, so it stays right after removals.
        holder.itemView.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION || selectionListener == null) return;
            AppFileInfo tapped = items.get(current);
            // The new state is only asked for, not set. With isSelected true the listener gets
            // false, and the check mark changes only once the listener updates the item and the
            // cell is bound again.
            selectionListener.onSelectionChanged(current, items, tapped.getAppPath(), !tapped.isSelected());
        });
        // The icon has its own click listener, so a tap on it lands here instead of on the cell
        // and does not toggle selection.
        holder.icon.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION || fileActionListener == null) return;
            fileActionListener.onInstallRequested(new File(items.get(current).getAppPath()), FILE_TYPE_APK);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AppListAdapter(ArrayList<AppFileInfo> list, Context context) {
        this.items = list;
        this.context = context;
    }
}
