/*
 * Holds three untyped references; s returns root cast to View and throws ClassCastException when
 * root is not a View.
 */
package androidx.fragment.app

import android.view.View

/**
 * The app's view binding of a root and two child views, which R8 moved into this package; the
 * address-changed sheet, the cart's title row and the product tag use it.
 */
class h0_2(@JvmField val root: Any, @JvmField val i: Any, @JvmField val j: Any) {
    fun s(): View = root as View
}
