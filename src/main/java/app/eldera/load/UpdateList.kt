/*
 * Builds a fresh VideoAdapter over videoList, sets it on the RecyclerView, and gives it the
 * fragment and action listener.
 */
package app.eldera.load

import app.ui.adapters.video.VideoAdapter

/** Shows videoList through a new adapter. */
fun updateList(fragment: MedRecVideoFrag) {
    fragment.adapter = VideoAdapter(fragment.videoList, fragment.adapterListener)
    fragment.recyclerView.adapter = fragment.adapter
    fragment.adapter.setFragment(fragment)
    fragment.adapter.setActionListener(fragment)
}
