/*
 * Binds received videos to rows and loading items to a bare layout, choosing between them by each
 * item's own viewType field. Thumbnails load through Glide, using the Fragment given by
 * setFragment for resources and context. Each bound row gets a new VideoRowClickListener holding
 * the adapter, the item and the holder. That listener flips the item's selection and reports to
 * the constructor's listener and to the optional ActionListener.
 */
package app.ui.adapters.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import app.model.files.AppFileInfo;

import java.util.ArrayList;

/**
 * Rows of received videos, over the caller's list itself; an item of viewType 0 is the loading row.
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, not a copy. getItemCount and getItemViewType read it directly, so the
     * caller must notify the adapter after changing it.
     */
    public final ArrayList<AppFileInfo> items;
    /**
     * Required at construction and called on every row tap; actionListener may stay null.
     */
    public final SelectionListener listener;
    public ActionListener actionListener;
    /**
     * Must be set before video rows are bound. Until then the thumbnail load throws inside the try
     * and is skipped.
     */
    public Fragment fragment;

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout row;
        public final ImageView thumb;
        public final TextView name;
        public final TextView size;
        public final ImageView selected;

        public VideoViewHolder(View view) {
            super(view);
            this.row = view.findViewById(R.id.recVdRow);
            this.thumb = view.findViewById(R.id.recVdThumb);
            this.name = view.findViewById(R.id.recVdName);
            this.size = view.findViewById(R.id.recVdSize);
            this.selected = view.findViewById(R.id.recVdCheck);
        }
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    /** Told of each row tap with the item's new selected state. */
    public interface SelectionListener {
        void onSelectionChanged(AppFileInfo item, boolean isSelected);
    }

    /** Told after each row tap, once the selection has changed. */
    public interface ActionListener {
        void onSelectionCountChanged();
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new LoadingViewHolder(inflater.inflate(R.layout.medrec_video_loading, parent, false));
        }
        return new VideoViewHolder(inflater.inflate(R.layout.medrec_video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof VideoViewHolder)) {
            return;
        }
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        AppFileInfo item = this.items.get(position);
        try {
            int thumbSize = (int) this.fragment.getResources().getDimension(R.dimen._50sdp);
            // A square override from the dimension in pixels, with the source and the resized
            // result both cached on disk.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().placeholder(R.drawable.eldera_placeholder).override(thumbSize, thumbSize);
            // requireContext throws if the fragment is not attached. The catch then drops only the
            // thumbnail, and the text and mark are still bound.
            Glide.with(this.fragment.requireContext()).load(item.path).thumbnail(0.3f).apply(options).into(videoHolder.thumb);
        } catch (Exception ignored) {
        }
        videoHolder.name.setText(item.name);
        videoHolder.size.setText(item.size);
        videoHolder.selected.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind, so a recycled holder always acts on the item it was last
        // bound to.
        videoHolder.row.setOnClickListener(new VideoRowClickListener(this, item, videoHolder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the loading layout; any other value selects the video row.
        return this.items.get(position).viewType;
    }

    public VideoAdapter(ArrayList<AppFileInfo> items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }
}
