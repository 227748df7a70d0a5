/*
 * Starts disabled, so the screen must call enable before the first request.
 */
package app.ui.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks the listener for the next page once the list is scrolled to its last item. It stays off from
 * that request until the screen enables it again (a page arrived and more remain).
 */
class PaginationScroll(
    private val layoutManager: LinearLayoutManager,
    private val listener: Listener
) : RecyclerView.OnScrollListener() {

    interface Listener {
        fun onRetry()
    }

    private var enabled = false

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls count. With 20 items, the check passes once position 19, the last
        // one, is visible.
        if (enabled && dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            // Cleared first, so the scroll events that keep coming while the page loads do not
            // repeat the request.
            enabled = false
            listener.onRetry()
        }
    }
}
