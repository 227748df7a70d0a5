/*
 * Two ViewPager2 helpers, each registering a fresh page-change callback with its own private
 * state. Calling one twice registers two callbacks, so the listener fires twice.
 */
package pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Calls [listener] with the newly selected page, the page selected before it (the first selection
 * reports the new page for both) and true for a selection.
 */
fun ViewPager2.onPageChanged(listener: (Int?, Int, Boolean) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        private var previous: Int? = null

        override fun onPageSelected(position: Int) {
            listener(position, previous ?: position, true)
            // This is updated after the listener runs, so the listener sees the old page.
            // Selecting 0 and then 2 reports (0, 0, true), then (2, 0, true).
            previous = position
        }
    })
}

/**
 * Calls [onOverScrollingLastPage] when a drag on the last page ends without leaving it.
 */
fun ViewPager2.setOverScrollListener(onOverScrollingLastPage: () -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        private var dragging = false
        private var pageChanged = false

        override fun onPageSelected(position: Int) {
            pageChanged = true
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    dragging = true
                    // Both flags reset when a drag starts, so only a selection during this drag
                    // counts as leaving the page.
                    pageChanged = false
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // With 5 items lastPage is 4. A drag on page 4 that settles back with no
                    // onPageSelected calls the callback.
                    val lastPage = (adapter?.itemCount ?: 0) - 1
                    if (dragging && !pageChanged && currentItem == lastPage) onOverScrollingLastPage()
                    // Cleared on every idle, so a later programmatic settle without a drag does
                    // not fire.
                    dragging = false
                }
            }
        }
    })
}
