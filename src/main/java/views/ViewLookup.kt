/*
 * Forwards to ViewBindings.findChildViewById and is marked JvmStatic, so Java calls it without
 * INSTANCE.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a child view of a binding's root by id; null when the layout lacks it.
 */
object ViewLookup {
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
