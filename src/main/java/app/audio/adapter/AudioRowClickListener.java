/*
 * Handles a tap on one audio row by flipping the row's selection mark and reporting the new state
 * to the adapter's listener, if one is set.
 */
package app.audio.adapter;

import android.view.View;

import java.util.Objects;

public final class AudioRowClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;
    public final AudioAdapter.AudioViewHolder holder;

    public AudioRowClickListener(AudioAdapter adapter, int position, AudioAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AudioAdapter adapter = this.adapter;
        int position = this.position;
        AudioAdapter.AudioViewHolder holder = this.holder;
        Objects.requireNonNull(adapter, "adapter");
        Objects.requireNonNull(holder, "holder");
        // The direction comes from the entry's stored selected flag, which this method does not
        // change; 8 is View.GONE and 0 is View.VISIBLE.
        if (adapter.items.get(position).selected) {
            holder.selected.setVisibility(8);
            // With no listener set, only the mark on screen changes.
            AudioAdapter.OnSelectionChangedListener listener = adapter.listener;
            if (listener != null) {
                listener.onSelectionChanged(position, adapter.items, false);
                return;
            }
            return;
        }
        holder.selected.setVisibility(0);
        AudioAdapter.OnSelectionChangedListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelectionChanged(position, adapter.items, true);
        }
    }
}
