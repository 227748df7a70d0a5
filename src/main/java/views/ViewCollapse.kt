/*
 * Same effect as hide in ViewVisibility: the visibility is set to GONE.
 */
package views

import android.view.View

/** Collapses a view: it is hidden and gives up its space in the layout. */
fun View.collapse() {
    visibility = View.GONE
}
