/*
 * Despite their names, both functions set visibility and return nothing.
 */
package app.views

import android.view.View

/** Shows the view. */
fun View.isVisible() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.isGone() {
    visibility = View.GONE
}
