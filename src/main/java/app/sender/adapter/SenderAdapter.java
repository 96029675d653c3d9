package app.sender.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import app.filetypes.FileTypeChecker;
import app.filetypes.StringExtensions;
import app.model.sender.SenderItem;

import e.c.a.g_2;
import e.c.a.l.u.k;
import e.c.a.p.e_2;

import f.h.b.d_2;

import java.util.ArrayList;

/**
 * Adapter for send-queue rows: a progress label with colours, plus a thumbnail chosen by file
 * kind. The caller's list is kept by reference.
 */
public final class SenderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<SenderItem> items;
    public final int thumbSize;
    public OnSenderSelectionChangedListener listener;
    public final e_2 imageOptions;
    public final e_2 appOptions;
    public final e_2 zipOptions;
    public final e_2 fileOptions;
    public final e_2 videoOptions;
    public final e_2 audioOptions;

    public static final class SenderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;
        public TextView size;
        public TextView progress;
        public RelativeLayout rowLayout;
        public RelativeLayout sendLayout;

        public SenderViewHolder(View view) {
            super(view);
            d_2.d(view, "view");
            ImageView imageView = (ImageView) view.findViewById(R.id.senderFileIcon);
            d_2.c(imageView, "view.findViewById(R.id.senderFileIcon)");
            this.thumb = imageView;
            TextView textView = (TextView) view.findViewById(R.id.senderFileName);
            d_2.c(textView, "view.findViewById(R.id.senderFileName)");
            this.name = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.senderFileSize);
            d_2.c(textView2, "view.findViewById(R.id.senderFileSize)");
            this.size = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.senderFileProgress);
            d_2.c(textView3, "view.findViewById(R.id.senderFileProgress)");
            this.progress = textView3;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.senderFilesRowRel);
            d_2.c(relativeLayout, "view.findViewById(R.id.senderFilesRowRel)");
            this.rowLayout = relativeLayout;
            View findViewById = view.findViewById(R.id.sendRel);
            d_2.c(findViewById, "view.findViewById(R.id.sendRel)");
            this.sendLayout = (RelativeLayout) findViewById;
        }
    }

    public interface OnSenderSelectionChangedListener {
        void onSelectionChanged(int position, ArrayList<SenderItem> items, boolean selected);
    }

    public SenderAdapter(ArrayList<SenderItem> senderList, Context context) {
        d_2.d(senderList, "senderList");
        d_2.d(context, "context");
        this.context = context;
        this.items = senderList;
        // A smaller thumbnail than the audio list, truncated to whole pixels, used for both width
        // and height.
        this.thumbSize = (int) this.context.getResources().getDimension(R.dimen._35sdp);
        // The six option sets differ only in their placeholder drawable. Each thumbnail branch
        // below pairs a request with exactly one of them.
        e.c.a.p.a imageBase = new e_2().e(k.a_3);
        e.c.a.p.a imageBuilt = ((e_2) ((e_2) imageBase).k(R.drawable.medimage_placeholder).g()).j(this.thumbSize, this.thumbSize);
        d_2.c(imageBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .placeholder(R.drawable.medimage_placeholder)\n        .fitCenter()\n        .override(dimenW, dimenW)");
        this.imageOptions = (e_2) imageBuilt;
        e.c.a.p.a videoBase = new e_2().e(k.a_3);
        e.c.a.p.a videoBuilt = ((e_2) ((e_2) videoBase).k(R.drawable.eldera_placeholder).g()).j(this.thumbSize, this.thumbSize);
        d_2.c(videoBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .placeholder(R.drawable.eldera_placeholder)\n        .fitCenter()\n        .override(dimenW, dimenW)");
        this.videoOptions = (e_2) videoBuilt;
        e.c.a.p.a audioBase = new e_2().e(k.a_3);
        e.c.a.p.a audioBuilt = ((e_2) ((e_2) audioBase).k(R.drawable.medaudio_placeholder).g()).j(this.thumbSize, this.thumbSize);
        d_2.c(audioBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .placeholder(R.drawable.medaudio_placeholder)\n        .fitCenter()\n        .override(dimenW, dimenW)");
        this.audioOptions = (e_2) audioBuilt;
        e.c.a.p.a appBase = new e_2().e(k.a_3);
        e.c.a.p.a appBuilt = ((e_2) ((e_2) appBase).k(R.drawable.medapp_placeholder).g()).j(this.thumbSize, this.thumbSize);
        d_2.c(appBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .placeholder(R.drawable.medapp_placeholder)\n        .fitCenter()\n        .override(dimenW, dimenW)");
        this.appOptions = (e_2) appBuilt;
        e.c.a.p.a zipBase = new e_2().e(k.a_3);
        e.c.a.p.a zipBuilt = ((e_2) ((e_2) zipBase).k(R.drawable.medzip_placeholder).g()).j(this.thumbSize, this.thumbSize);
        d_2.c(zipBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .placeholder(R.drawable.medzip_placeholder)\n        .fitCenter()\n        .override(dimenW, dimenW)");
        this.zipOptions = (e_2) zipBuilt;
        e.c.a.p.a fileBase = new e_2().e(k.a_3);
        e.c.a.p.a fileBuilt = ((e_2) ((e_2) fileBase).k(R.drawable.medfile_placeholder).g()).j(this.thumbSize, this.thumbSize);
        d_2.c(fileBuilt, "RequestOptions()\n        .diskCacheStrategy(DiskCacheStrategy.ALL)\n        .placeholder(R.drawable.medfile_placeholder)\n        .fitCenter()\n        .override(dimenW, dimenW)");
        this.fileOptions = (e_2) fileBuilt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d_2.d(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.medsender_adapterrow, parent, false);
        d_2.c(inflate, "from(parent.context)\n            .inflate(R.layout.medsender_adapterrow, parent, false)");
        return new SenderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast runs outside the try, so a holder of another type throws to the caller instead
        // of being swallowed.
        SenderViewHolder senderViewHolder = (SenderViewHolder) viewHolder;
        d_2.d(senderViewHolder, "holder");
        try {
            bindSenderRow(senderViewHolder, position);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void bindSenderRow(SenderViewHolder senderViewHolder, int position) {
        e_2 options;
        try {
            // Progress 0 shows "Pending" and anything at or above 100 shows "completed". Values in
            // between, and negative ones, show progressText. Their colours depend on what the
            // recycled holder currently displays. Example: a row bound at 0 shows "Pending". At 40
            // its label still reads "Pending", so it stays white with black text. At 60 the label
            // is no longer "Pending", so it switches to backSenderColor with white text.
            if (this.items.get(position).progress == 0) {
                senderViewHolder.progress.setText("Pending");
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (this.items.get(position).progress >= 100) {
                senderViewHolder.progress.setText("completed");
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            } else if (d_2.a(senderViewHolder.progress.getText(), "Pending")) {
                senderViewHolder.progress.setText(this.items.get(position).progressText);
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.black));
            } else {
                senderViewHolder.progress.setText(this.items.get(position).progressText);
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.backSenderColor));
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.white));
            }
            // Remote items always load thumbUrl with appOptions, whatever their progress.
            if (this.items.get(position).isRemote) {
                e.c.a.b_2.e(this.context).n(this.items.get(position).thumbUrl).b(this.appOptions).z(senderViewHolder.thumb);
            } else {
                g_2 request = null;
                // Only this branch, which tests progressText against "100", reads file content for
                // a thumbnail. Before that, rows show placeholders only.
                if (f.m.d_2.a(this.items.get(position).progressText, "100", true)) {
                    // The mime type is recomputed for each test, up to three lookups per row.
                    // Types with no media prefix fall through to the archive check.
                    if (StringExtensions.startsWith(getFileMimeType(this.items.get(position).path), "video/", false, 2)) {
                        request = e.c.a.b_2.e(this.context).p(this.items.get(position).path);
                        request.D(0.5f);
                        options = this.videoOptions;
                    } else if (StringExtensions.startsWith(getFileMimeType(this.items.get(position).path), "audio/", false, 2)) {
                        // An empty artPath gives the audio placeholder rather than loading art.
                        if (!(this.items.get(position).artPath.length() > 0)) {
                            request = e.c.a.b_2.e(this.context).o(R.drawable.medaudio_placeholder);
                        } else {
                            request = e.c.a.b_2.e(this.context).k();
                            request.B(this.items.get(position).artPath);
                        }
                        options = this.audioOptions;
                    } else if (StringExtensions.startsWith(getFileMimeType(this.items.get(position).path), "image/", false, 2)) {
                        request = e.c.a.b_2.e(this.context).p(this.items.get(position).path);
                        request.D(0.5f);
                        options = this.imageOptions;
                    } else if (FileTypeChecker.isArchive(this.items.get(position).path)) {
                        request = e.c.a.b_2.e(this.context).o(R.drawable.medzip_placeholder);
                        options = this.zipOptions;
                    } else {
                        request = e.c.a.b_2.e(this.context).o(R.drawable.medfile_placeholder);
                        options = this.fileOptions;
                    }
                } else if (StringExtensions.startsWith(getFileMimeType(this.items.get(position).path), "audio/", false, 2)) {
                    request = e.c.a.b_2.e(this.context).o(R.drawable.medaudio_placeholder);
                    options = this.fileOptions;
                } else {
                    request = e.c.a.b_2.e(this.context).o(R.drawable.medfile_placeholder);
                    options = this.fileOptions;
                }
                request.b(options).z(senderViewHolder.thumb);
            }
            senderViewHolder.name.setText(this.items.get(position).name);
            senderViewHolder.size.setText(this.items.get(position).size);
            // A fresh listener per bind so the captured position matches this bind.
            senderViewHolder.rowLayout.setOnClickListener(new SenderRowClickListener(this, position));
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a path to a mime type by the text after the dot the index lookup finds, e.g. "song.mp3"
     * → "mp3" → "audio/mpeg". An empty path or one with no dot gives "". An extension MimeTypeMap
     * does not know makes String.valueOf return the text "null". Neither value matches any prefix
     * tested above.
     */
    public final String getFileMimeType(String url) {
        String extension;
        d_2.d(url, "url");
        try {
            if (url.length() > 0) {
                if (f.m.d_2.i(url, ".", 0, false, 6) != -1) {
                    extension = url.substring(f.m.d_2.i(url, ".", 0, false, 6) + 1);
                    d_2.c(extension, "(this as java.lang.String).substring(startIndex)");
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    return String.valueOf(mimeTypeFromExtension);
                }
            }
        } catch (Exception e) {
            // Only a fixed message is logged; the exception detail is dropped and "" is returned.
            Log.i("mimeOthersExcept", "getFileMimeType:");
        }
        return "";
    }
}
