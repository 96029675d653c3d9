/*
 * Flattens the dates list into one row list in which each MedDateItem is followed by its images,
 * and serves RecyclerView from that row list. getItemViewType picks the header or photo layout by
 * whether a row is a MedDateItem, and onBindViewHolder casts the row to match. Photo thumbnails
 * load through Glide from each image's path.
 */
package app.ui.adapters.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import app.data.model.AppFileInfo;
import app.data.model.MedDateItem;

import java.util.ArrayList;

/**
 * The photos tab's grid: each date header (viewType 0) followed by its photos (viewType 1). The
 * rows are laid out again from the caller's date list on notifyDataChanged.
 */
public final class DorviToAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<MedDateItem> dates;
    /**
     * Built only by notifyDataChanged. The grid stays empty until that is first called, and stays
     * stale after the dates change until it is called again.
     */
    public final ArrayList<Object> rows = new ArrayList<Object>();

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;

        public HeaderViewHolder(View view) {
            super(view);
            this.date = view.findViewById(R.id.dorviDate);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final ImageView selected;

        public PhotoViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.dorviThumb);
            this.selected = view.findViewById(R.id.dorviCheck);
        }
    }

    public final void notifyDataChanged() {
        this.rows.clear();
        // Example: date A with two images and date B with one give rows [A, a1, a2, B, b1], five
        // rows with view types 0, 1, 1, 0, 1.
        for (MedDateItem date : this.dates) {
            this.rows.add(date);
            this.rows.addAll(date.getImages());
        }
        // A full refresh, since every row was rebuilt and no single change is known.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.meddorvito_header, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.meddorvito_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).date.setText(((MedDateItem) this.rows.get(position)).getDate());
            return;
        }
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // Any row that is not a MedDateItem is taken to be an AppFileInfo from getImages.
        AppFileInfo image = (AppFileInfo) this.rows.get(position);
        try {
            int thumbSize = (int) photoHolder.itemView.getResources().getDimension(R.dimen._70sdp);
            // Loads into a square of the dimension's pixel size, truncated by the int cast, and
            // caches both the source and the resized result on disk.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().placeholder(R.drawable.medimage_placeholder).override(thumbSize, thumbSize);
            // A version at 0.3 of the size is requested alongside and shown first. Any exception
            // here skips the load but not the check mark below.
            Glide.with(photoHolder.itemView.getContext()).load(image.getAppPath()).thumbnail(0.3f).apply(options).into(photoHolder.thumb);
        } catch (Exception ignored) {
        }
        photoHolder.selected.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.rows.get(position) instanceof MedDateItem ? 0 : 1;
    }

    public DorviToAdapter(ArrayList<MedDateItem> dates) {
        this.dates = dates;
    }
}
