/*
 * Carries one bound item and its holder, so a row tap changes that item's selected flag in place
 * and updates its mark without a rebind.
 */
package app.ui.adapters.video;

import android.view.View;

import app.model.files.AppFileInfo;

/** Row tap: flips the video's selection and its check mark, then tells both listeners. */
public final class VideoRowClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final AppFileInfo item;
    public final VideoAdapter.VideoViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Flipped first so the mark and both listeners see the new state: false becomes true, the
        // mark shows, and onSelectionChanged gets true.
        this.item.selected = !this.item.selected;
        this.holder.selected.setVisibility(this.item.selected ? View.VISIBLE : View.GONE);
        this.adapter.listener.onSelectionChanged(this.item, this.item.selected);
        if (this.adapter.actionListener != null) {
            this.adapter.actionListener.onSelectionCountChanged();
        }
    }

    public VideoRowClickListener(VideoAdapter adapter, AppFileInfo item, VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
