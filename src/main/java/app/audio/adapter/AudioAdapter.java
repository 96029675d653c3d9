/*
 * Shows a list of file entries as rows with a thumbnail, name, modification date, size and a
 * selection mark. The constructor builds three Glide option sets that share one square thumbnail
 * edge and differ only in placeholder. bindAudioRow picks a source and one of those sets by the
 * entry's kind, and onBindViewHolder calls it for each visible row. The list is kept as the passed
 * reference, so the owner's edits appear on the next bind. Row clicks go to an
 * AudioRowClickListener, which reports through the public listener field.
 */
package app.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import app.model.files.AppFileInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AppFileInfo> items;
    public final Context context;
    public final RequestOptions audioOptions;
    public final RequestOptions imageOptions;
    public final RequestOptions appOptions;
    public final int thumbSize;

    /**
     * Looks up the row's six child views once per inflation so binding does not search the layout
     * again; the casts assume the row layout's ids name these widget types.
     */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView size;
        public TextView name;
        public RelativeLayout row;
        public ImageView thumb;
        public ImageView selected;

        public AudioViewHolder(View view) {
            super(view);
            Objects.requireNonNull(view, "view");
            View view2 = view.findViewById(R.id.audioThumb);
            this.thumb = (ImageView) view2;
            View view3 = view.findViewById(R.id.audioName);
            this.name = (TextView) view3;
            View view4 = view.findViewById(R.id.audioDate);
            this.date = (TextView) view4;
            View view5 = view.findViewById(R.id.audioSize);
            this.size = (TextView) view5;
            View view6 = view.findViewById(R.id.audioSelected);
            this.selected = (ImageView) view6;
            View view7 = view.findViewById(R.id.audioRowRel);
            this.row = (RelativeLayout) view7;
        }
    }

    /**
     * Called after a row tap with the row index, the whole entry list and the new selection state.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position, ArrayList<AppFileInfo> items, boolean selected);
    }

    public AudioAdapter(ArrayList<AppFileInfo> searchList, Context context) {
        Objects.requireNonNull(searchList, "searchList");
        Objects.requireNonNull(context, "context");
        this.items = searchList;
        this.context = context;
        // getDimension returns pixels as a float; the cast truncates it, and the same edge is used
        // as width and height in every option set below.
        this.thumbSize = (int) this.context.getResources().getDimension(R.dimen._50sdp);
        // Each set caches on disk, fits the picture inside the box and decodes at thumbSize
        // square; only the placeholder shown while loading differs.
        this.imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().placeholder(R.drawable.medfile_placeholder).override(this.thumbSize, this.thumbSize);
        this.audioOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().placeholder(R.drawable.medaudio_placeholder).override(this.thumbSize, this.thumbSize);
        this.appOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().placeholder(R.drawable.medapp_placeholder).override(this.thumbSize, this.thumbSize);
        this.dateFormat = SimpleDateFormat.getDateInstance();
    }

    /**
     * Stays null unless the owner assigns it; AudioRowClickListener checks for null before calling
     * it.
     */
    public OnSelectionChangedListener listener;

    /**
     * Built once in the constructor with the default locale's date style and no time part, then
     * reused for every row.
     */
    public final DateFormat dateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.medaudios_adapterrow, parent, false);
        return new AudioViewHolder(inflate);
    }

    /**
     * Source order: remote entries load thumbUrl; entries whose mimeType contains "audio" in any
     * case load artPath, or the audio placeholder when artPath is empty; all others load the file
     * placeholder when isGeneric is set, or else the file itself with a 30% preview first. Any
     * exception stops binding midway and is swallowed, so the row can keep values from the entry
     * it last showed.
     */
    public final void bindAudioRow(AudioViewHolder audioViewHolder, int position) {
        RequestBuilder<?> request;
        RequestOptions options;
        try {
            audioViewHolder.thumb.setVisibility(View.VISIBLE);
            // File.lastModified returns 0 for a missing file, so such a row shows the epoch start
            // date in the local zone.
            String format = dateFormat.format(new Date(new File(this.items.get(position).path).lastModified()));
            if (items.get(position).isRemote) {
                request = Glide.with(this.context).load(this.items.get(position).thumbUrl);
                options = this.appOptions;
            } else if (StringsKt.contains(this.items.get(position).mimeType, "audio", true)) {
                if (!(this.items.get(position).artPath.length() > 0)) {
                    request = Glide.with(this.context).load(R.drawable.medaudio_placeholder);
                } else {
                    request = Glide.with(this.context).asBitmap().load(this.items.get(position).artPath);
                }
                options = this.audioOptions;
            } else {
                if (this.items.get(position).isGeneric) {
                    request = Glide.with(this.context).load(R.drawable.medfile_placeholder);
                } else {
                    request = Glide.with(this.context).load(this.items.get(position).path).thumbnail(0.3f);
                }
                options = this.imageOptions;
            }
            request.apply(options).into(audioViewHolder.thumb);
            // Both branches set visibility because a recycled row keeps the mark from its previous
            // entry.
            if (this.items.get(position).selected) {
                audioViewHolder.selected.setVisibility(View.VISIBLE);
            } else {
                audioViewHolder.selected.setVisibility(View.GONE);
            }
            audioViewHolder.name.setText(this.items.get(position).name);
            audioViewHolder.date.setText(format);
            audioViewHolder.size.setText(this.items.get(position).size);
            // A new listener is attached on each bind and captures this position, replacing the
            // one set for the view's previous entry.
            audioViewHolder.row.setOnClickListener(new AudioRowClickListener(this, position, audioViewHolder));
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates AudioViewHolder; exceptions are
     * swallowed here as well.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Objects.requireNonNull(holder, "holder");
        try {
            bindAudioRow((AudioViewHolder) holder, position);
        } catch (Exception ignored) {
        }
    }
}
