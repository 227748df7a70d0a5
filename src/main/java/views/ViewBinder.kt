package views

import android.view.View

/**
 * The child-view lookup of the Java view bindings; the same as [ViewLookup.findChildView].
 */
object ViewBinder {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewLookup.findChildView(rootView, id)
}
