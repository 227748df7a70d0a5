/*
 * Binds the cart icon component. inflate inflates the layout with the caller's parent and attach
 * flag and passes the result to bind, which finds the icon and the badge text by id and throws if
 * either is missing. bind also serves on its own for a view that already holds this layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of shopping_cart_icon_component: the cart icon and its counter badge.
 */
class ShoppingCartIconComponentBinding(
    val root: View,
    val imvShoppingCart: AppCompatImageView,
    val imvCartCounter: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.shopping_cart_icon_component, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ShoppingCartIconComponentBinding(
            view,
            view.findViewById(R.id.imvShoppingCart)!!,
            view.findViewById(R.id.imvCartCounter)!!
        )
    }
}
