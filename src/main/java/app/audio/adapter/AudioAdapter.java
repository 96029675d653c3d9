package app.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import app.filetypes.StringExtensions;
import app.model.files.AppFileInfo;

import e.c.a.g_2;
import e.c.a.l.u.k;
import e.c.a.p.e_2;

import f.h.b.d_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter over a list of audio and file entries. The caller's list is kept by reference, not
 * copied, so edits made by the caller show up on the next bind.
 */
public final class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AppFileInfo> items;
    public final Context context;
    public final e_2 audioOptions;
    public final e_2 imageOptions;
    public final e_2 appOptions;
    public final int thumbSize;

    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView size;
        public TextView name;
        public RelativeLayout row;
        public ImageView thumb;
        public ImageView selected;

        public AudioViewHolder(View view) {
            super(view);
            d_2.d(view, "view");
            View view2 = view.findViewById(R.id.audioThumb);
            d_2.c(view2, "view.findViewById(R.id.audioThumb)");
            this.thumb = (ImageView) view2;
            View view3 = view.findViewById(R.id.audioName);
            d_2.c(view3, "view.findViewById(R.id.audioName)");
            this.name = (TextView) view3;
            View view4 = view.findViewById(R.id.audioDate);
            d_2.c(view4, "view.findViewById(R.id.audioDate)");
            this.date = (TextView) view4;
            View view5 = view.findViewById(R.id.audioSize);
            d_2.c(view5, "view.findViewById(R.id.audioSize)");
            this.size = (TextView) view5;
            View view6 = view.findViewById(R.id.audioSelected);
            d_2.c(view6, "view.findViewById(R.id.audioSelected)");
            this.selected = (ImageView) view6;
            View view7 = view.findViewById(R.id.audioRowRel);
            d_2.c(view7, "view.findViewById(R.id.audioRowRel)");
            this.row = (RelativeLayout) view7;
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position, ArrayList<AppFileInfo> items, boolean selected);
    }

    public AudioAdapter(ArrayList<AppFileInfo> searchList, Context context) {
        d_2.d(searchList, "searchList");
        d_2.d(context, "context");
        this.items = searchList;
        this.context = context;
        // One size, truncated to whole pixels, is used as both width and height of every
        // thumbnail.
        this.thumbSize = (int) this.context.getResources().getDimension(R.dimen._50sdp);
        // The three option sets differ only in their placeholder drawable. Each row picks one by
        // the kind of item it shows.
        e.c.a.p.a fileBase = new e_2().e(k.a_3);
        e.c.a.p.a fileBuilt = ((e_2) fileBase).g().k(R.drawable.medfile_placeholder).j(this.thumbSize, this.thumbSize);
        d_2.c(fileBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .fitCenter()\n        .placeholder(R.drawable.medfile_placeholder)\n        .override(dimenW, dimenW)");
        this.imageOptions = (e_2) fileBuilt;
        e.c.a.p.a audioBase = new e_2().e(k.a_3);
        e.c.a.p.a audioBuilt = ((e_2) audioBase).g().k(R.drawable.medaudio_placeholder).j(this.thumbSize, this.thumbSize);
        d_2.c(audioBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .fitCenter()\n        .placeholder(R.drawable.medaudio_placeholder)\n        .override(dimenW, dimenW)");
        this.audioOptions = (e_2) audioBuilt;
        e.c.a.p.a appBase = new e_2().e(k.a_3);
        e.c.a.p.a appBuilt = ((e_2) appBase).g().k(R.drawable.medapp_placeholder).j(this.thumbSize, this.thumbSize);
        d_2.c(appBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .fitCenter()\n        .placeholder(R.drawable.medapp_placeholder)\n        .override(dimenW, dimenW)");
        this.appOptions = (e_2) appBuilt;
        // This follows the default locale. A DateFormat instance is not thread-safe, so it must
        // only be used from binding, which RecyclerView runs on the main thread.
        this.dateFormat = SimpleDateFormat.getDateInstance();
    }

    public OnSelectionChangedListener listener;

    public final DateFormat dateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d_2.d(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.medaudios_adapterrow, parent, false);
        d_2.c(inflate, "from(parent.context)\n            .inflate(R.layout.medaudios_adapterrow, parent, false)");
        return new AudioViewHolder(inflate);
    }

    /**
     * Fills one recycled row. Branch order matters: remote beats the audio mime test, which beats
     * the generic/file case. Any exception is swallowed, so a failing row keeps whatever the
     * previous item left in its views.
     */
    public final void bindAudioRow(AudioViewHolder audioViewHolder, int position) {
        g_2 request;
        e_2 options;
        try {
            // The holder may come from any earlier row, so the thumbnail is made visible again
            // first.
            audioViewHolder.thumb.setVisibility(0);
            // This uses the local file's modification time. File.lastModified returns 0 for a
            // missing file, e.g. a remote entry, which formats as the epoch date.
            String format = dateFormat.format(new Date(new File(this.items.get(position).path).lastModified()));
            if (items.get(position).isRemote) {
                request = e.c.a.b_2.e(this.context).n(this.items.get(position).thumbUrl);
                options = this.appOptions;
            } else if (StringExtensions.contains(this.items.get(position).mimeType, "audio", true)) {
                // An empty artPath falls back to the audio placeholder drawable instead of loading
                // art.
                if (!(this.items.get(position).artPath.length() > 0)) {
                    request = e.c.a.b_2.e(this.context).o(R.drawable.medaudio_placeholder);
                } else {
                    request = e.c.a.b_2.e(this.context).k();
                    request.B(this.items.get(position).artPath);
                }
                options = this.audioOptions;
            } else {
                // Generic entries never touch the file and always show the file placeholder.
                if (this.items.get(position).isGeneric) {
                    request = e.c.a.b_2.e(this.context).o(R.drawable.medfile_placeholder);
                } else {
                    request = e.c.a.b_2.e(this.context).p(this.items.get(position).path);
                    request.D(0.3f);
                }
                options = this.imageOptions;
            }
            request.b(options).z(audioViewHolder.thumb);
            // Selection is reapplied on every bind because recycled holders keep the last row's
            // check mark.
            if (this.items.get(position).selected) {
                audioViewHolder.selected.setVisibility(0);
            } else {
                audioViewHolder.selected.setVisibility(8);
            }
            audioViewHolder.name.setText(this.items.get(position).name);
            audioViewHolder.date.setText(format);
            audioViewHolder.size.setText(this.items.get(position).size);
            // A fresh listener per bind, so the captured position matches this bind.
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        d_2.d(holder, "holder");
        try {
            bindAudioRow((AudioViewHolder) holder, position);
        } catch (Exception ignored) {
        }
    }
}
