package app.ui.views

import android.view.View
import android.view.ViewGroup

/**
 * Iterator for a [ViewGroup].
 */
class ViewGroupIterator(private val group: ViewGroup) : MutableIterator<View> {

    /**
     * Current index value.
     * This value gets incremented on the [next] method call.
     */
    private var index: Int = 0

    /**
     * Returns wether this iterator has more items to go.
     * To check this, it compares the [group] current [ViewGroup#getChildCount] value with the current [index] value.
     *
     * @return wether this iterator has more items to go
     */
    override fun hasNext(): Boolean = index < group.childCount

    /**
     * Returns the next item in the group.
     * This method uses the [index] value as what view in the group to fetch.
     *
     * @return the current view that the [index] value points to
     * @throws IndexOutOfBoundsException if the [ViewGroup#getChildAt] returns null.
     * This could happen if the current view hierarchy changed and the [index] value is greater
     * than the current list of items
     */
    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    /**
     * Removes the current item from the underlying [ViewGroup].
     */
    override fun remove() {
        // Pre-decrementing points back at the child just returned by next and keeps the following
        // next call on the child that slid into its place. Calling this before next gives -1.
        group.removeViewAt(--index)
    }
}
