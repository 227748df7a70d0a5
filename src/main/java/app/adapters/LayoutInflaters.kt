/*
 * Inflates a layout using the parent's context; the shown adapters pass the parent as root and
 * false, so RecyclerView attaches the view itself.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal object LayoutInflaters {

    fun inflate2(
        parent: ViewGroup,
        layoutResID: Int,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        return layoutInflater.inflate(layoutResID, root, attachToRoot)
    }

}
