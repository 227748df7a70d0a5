/*
 * Wraps an already inflated product row of the order status list. bind finds the picture and the
 * unpacked marker under the view and throws if either is missing.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.R

/** View binding of item_products_order_status: a product's picture and its unpacked marker. */
class ItemProductsOrderStatusBinding(
    val root: View,
    val imvProductImage: AppCompatImageView,
    val imvProductUnpacked: AppCompatImageView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemProductsOrderStatusBinding(
            view,
            view.findViewById(R.id.imvProductImage)!!,
            view.findViewById(R.id.imvProductUnpacked)!!
        )
    }
}
