package views

import android.view.View

/**
 * Visibility helpers that callers reach as [ViewVisibility] members (the decompiled form of the
 * file facade) or as extensions. Hidden views are GONE: they give up their space in the layout.
 */
object ViewVisibility {

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun visible(view: View) = view.show()

    @JvmStatic
    fun gone(view: View) = view.hide()

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
