/*
 * Triggers paging for the videos tab. On each scroll, it checks three things: the last visible row
 * has reached the end of what the adapter shows, allVideos holds more, and no load is already
 * running. It then sets isLoading and launches LoadNextPageCoroutine on the main dispatcher.
 */
package app.eldera.load

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads the next page once the last shown row is reached and more videos remain. */
class ListScrollListener(val fragment: MedRecVideoFrag) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val shown = fragment.adapter.itemCount
        // For example, with 20 of 45 shown, making row 19 visible starts a load, and isLoading
        // stops further scrolls from starting a second one.
        if (!fragment.isLoading && shown < fragment.allVideos.size &&
            manager.findLastVisibleItemPosition() >= shown - 1
        ) {
            fragment.isLoading = true
            CoroutineScope(Dispatchers.Main).launch { LoadNextPageCoroutine(LoadNextPageData(fragment)) }
        }
    }
}
