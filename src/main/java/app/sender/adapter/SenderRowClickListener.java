/*
 * Reports a tap on a sender row to the adapter's listener, always with selected set to true.
 */
package app.sender.adapter;

import android.view.View;

import java.util.Objects;

public final class SenderRowClickListener implements View.OnClickListener {
    public final SenderAdapter adapter;
    public final int position;

    public SenderRowClickListener(SenderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SenderAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(adapter, "adapter");
        // Fetching the entry throws if position is no longer inside the list, so a stale index
        // fails before the listener is called.
        Objects.requireNonNull(adapter.items.get(position));
        SenderAdapter.OnSenderSelectionChangedListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelectionChanged(position, adapter.items, true);
        }
    }
}
