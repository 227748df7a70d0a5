/*
 * Adds a new vertical DividerItemDecoration on each call; if the drawable cannot be loaded, the
 * decoration keeps its default divider from the theme.
 */
package app.utils

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Draws [drawable] between the rows of this vertical list. */
fun RecyclerView.addDivider(@DrawableRes drawable: Int) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(context, drawable)?.let { divider.setDrawable(it) }
    addItemDecoration(divider)
}
