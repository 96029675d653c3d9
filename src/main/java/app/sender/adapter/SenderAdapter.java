/*
 * Shows the files of a send queue as rows with an icon, name, size and progress label. The
 * constructor builds six Glide option sets that share one square thumbnail edge and differ in
 * placeholder. bindSenderRow sets the progress label and colors, chooses the icon source and
 * options from the entry's state and MIME type, then attaches a click listener. getFileMimeType
 * derives that MIME type from the path's extension. Row taps go to SenderRowClickListener, which
 * reports through the public listener field.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import app.filetypes.FileTypeChecker;
import app.model.sender.SenderItem;

import java.util.ArrayList;
import java.util.Objects;

public final class SenderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<SenderItem> items;
    public final int thumbSize;
    public OnSenderSelectionChangedListener listener;
    public final RequestOptions imageOptions;
    public final RequestOptions appOptions;
    public final RequestOptions zipOptions;
    public final RequestOptions fileOptions;
    public final RequestOptions videoOptions;
    public final RequestOptions audioOptions;

    /**
     * Looks up the row's child views once per inflation; bindSenderRow sets sendLayout's
     * background according to progress.
     */
    public static final class SenderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;
        public TextView size;
        public TextView progress;
        public RelativeLayout rowLayout;
        public RelativeLayout sendLayout;

        public SenderViewHolder(View view) {
            super(view);
            Objects.requireNonNull(view, "view");
            ImageView imageView = (ImageView) view.findViewById(R.id.senderFileIcon);
            this.thumb = imageView;
            TextView textView = (TextView) view.findViewById(R.id.senderFileName);
            this.name = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.senderFileSize);
            this.size = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.senderFileProgress);
            this.progress = textView3;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.senderFilesRowRel);
            this.rowLayout = relativeLayout;
            View findViewById = view.findViewById(R.id.sendRel);
            this.sendLayout = (RelativeLayout) findViewById;
        }
    }

    /**
     * Receives the tapped index and the whole list; SenderRowClickListener always passes true as
     * the state.
     */
    public interface OnSenderSelectionChangedListener {
        void onSelectionChanged(int position, ArrayList<SenderItem> items, boolean selected);
    }

    public SenderAdapter(ArrayList<SenderItem> senderList, Context context) {
        Objects.requireNonNull(senderList, "senderList");
        Objects.requireNonNull(context, "context");
        this.context = context;
        this.items = senderList;
        // Pixel size truncated to int, then used as both width and height in every option set.
        this.thumbSize = (int) this.context.getResources().getDimension(R.dimen._35sdp);
        this.imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.medimage_placeholder).fitCenter().override(this.thumbSize, this.thumbSize);
        this.videoOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.eldera_placeholder).fitCenter().override(this.thumbSize, this.thumbSize);
        this.audioOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.medaudio_placeholder).fitCenter().override(this.thumbSize, this.thumbSize);
        this.appOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.medapp_placeholder).fitCenter().override(this.thumbSize, this.thumbSize);
        this.zipOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.medzip_placeholder).fitCenter().override(this.thumbSize, this.thumbSize);
        this.fileOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.medfile_placeholder).fitCenter().override(this.thumbSize, this.thumbSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.medsender_adapterrow, parent, false);
        return new SenderViewHolder(inflate);
    }

    /**
     * The cast runs before the null check and outside the try, so a holder of another type throws
     * here instead of being swallowed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SenderViewHolder senderViewHolder = (SenderViewHolder) viewHolder;
        Objects.requireNonNull(senderViewHolder, "holder");
        try {
            bindSenderRow(senderViewHolder, position);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Binds in three steps: progress label and colors, then icon, then click listener. Any
     * exception ends binding midway and is swallowed, leaving the rest of the row as the recycled
     * view last showed it.
     */
    public final void bindSenderRow(SenderViewHolder senderViewHolder, int position) {
        RequestOptions options;
        try {
            // A progress of 0 shows Pending and a progress of 100 or more shows completed, both on
            // a white background.
            if (this.items.get(position).progress == 0) {
                senderViewHolder.progress.setText("Pending");
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (this.items.get(position).progress >= 100) {
                senderViewHolder.progress.setText("completed");
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            } else if (Objects.equals(senderViewHolder.progress.getText(), "Pending")) {
                senderViewHolder.progress.setText(this.items.get(position).progressText);
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.black));
            } else {
                senderViewHolder.progress.setText(this.items.get(position).progressText);
                senderViewHolder.sendLayout.setBackgroundColor(this.context.getResources().getColor(R.color.backSenderColor));
                senderViewHolder.progress.setTextColor(this.context.getResources().getColor(R.color.white));
            }
            // Remote entries always use thumbUrl with the app placeholder, whatever their
            // progress.
            if (this.items.get(position).isRemote) {
                Glide.with(this.context).load(this.items.get(position).thumbUrl).apply(this.appOptions).into(senderViewHolder.thumb);
            } else {
                RequestBuilder<?> request = null;
                // Previews of the file itself load only when progressText equals "100" ignoring
                // case; before that a local entry gets a fixed placeholder icon.
                if ("100".equalsIgnoreCase(this.items.get(position).progressText)) {
                    if (getFileMimeType(this.items.get(position).path).startsWith("video/")) {
                        // Video and image paths load the file itself, with a half-size preview
                        // first.
                        request = Glide.with(this.context).load(this.items.get(position).path).thumbnail(0.5f);
                        options = this.videoOptions;
                    } else if (getFileMimeType(this.items.get(position).path).startsWith("audio/")) {
                        if (!(this.items.get(position).artPath.length() > 0)) {
                            request = Glide.with(this.context).load(R.drawable.medaudio_placeholder);
                        } else {
                            request = Glide.with(this.context).asBitmap().load(this.items.get(position).artPath);
                        }
                        options = this.audioOptions;
                    } else if (getFileMimeType(this.items.get(position).path).startsWith("image/")) {
                        request = Glide.with(this.context).load(this.items.get(position).path).thumbnail(0.5f);
                        options = this.imageOptions;
                    } else if (FileTypeChecker.isArchive(this.items.get(position).path)) {
                        request = Glide.with(this.context).load(R.drawable.medzip_placeholder);
                        options = this.zipOptions;
                    } else {
                        request = Glide.with(this.context).load(R.drawable.medfile_placeholder);
                        options = this.fileOptions;
                    }
                } else if (getFileMimeType(this.items.get(position).path).startsWith("audio/")) {
                    request = Glide.with(this.context).load(R.drawable.medaudio_placeholder);
                    options = this.fileOptions;
                } else {
                    request = Glide.with(this.context).load(R.drawable.medfile_placeholder);
                    options = this.fileOptions;
                }
                // Every branch above assigns request, so its null initializer is never reached
                // here.
                request.apply(options).into(senderViewHolder.thumb);
            }
            senderViewHolder.name.setText(this.items.get(position).name);
            senderViewHolder.size.setText(this.items.get(position).size);
            // A new listener captures this position on each bind, replacing the one set for the
            // view's previous entry.
            senderViewHolder.rowLayout.setOnClickListener(new SenderRowClickListener(this, position));
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a path to a MIME type through Android's extension table. The extension is everything
     * after the first dot, so "clip.mp4" gives "mp4" and then "video/mp4", while "a.tar.gz" gives
     * "tar.gz". An extension the table does not know yields the string "null", which matches none
     * of the prefix tests in bindSenderRow. An empty or dotless path yields "".
     */
    public final String getFileMimeType(String url) {
        String extension;
        // This check sits outside the try, so a null path throws to the caller, where
        // bindSenderRow's catch absorbs it.
        Objects.requireNonNull(url, "url");
        try {
            if (url.length() > 0) {
                if (url.indexOf(".") != -1) {
                    extension = url.substring(url.indexOf(".") + 1);
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    return String.valueOf(mimeTypeFromExtension);
                }
            }
        } catch (Exception e) {
            Log.i("mimeOthersExcept", "getFileMimeType:");
        }
        return "";
    }
}
