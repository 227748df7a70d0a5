/*
 * Creates the cart list's clear-cart footer and exposes its button; inflate is the only factory.
 */
package app.binding.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.velrevo.R

/** View binding of item_clear_cart_layout: the cart list's footer with its clear-cart button. */
class ItemClearCartLayoutBinding(val root: View, val btnClearCart: AppCompatButton) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemClearCartLayoutBinding {
            // Inflated against the parent but left unattached, so the footer's layout params come
            // from the parent and root stays the footer. A null parent with attachToParent true
            // skips addView.
            val root = inflater.inflate(R.layout.item_clear_cart_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemClearCartLayoutBinding(root, root.findViewById(R.id.btnClearCart)!!)
        }
    }
}
