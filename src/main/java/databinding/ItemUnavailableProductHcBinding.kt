/*
 * Binds an unavailable product row. inflate inflates the layout with the caller's parent and
 * attach flag and resolves the image and the four text views by id. Each lookup uses !!, so a
 * layout missing one of these ids fails with a NullPointerException at inflate time rather than
 * later, when the view is used.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of item_unavailable_product_hc: a product's image, name, presentation, quantity
 * and price.
 */
class ItemUnavailableProductHcBinding(
    val root: View,
    val imvProduct: AppCompatImageView,
    val txvName: AppCompatTextView,
    val txvPresentation: AppCompatTextView,
    val txvQuantity: AppCompatTextView,
    val txvPrice: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemUnavailableProductHcBinding {
            val view = inflater.inflate(R.layout.item_unavailable_product_hc, parent, attachToParent)
            return ItemUnavailableProductHcBinding(
                view,
                view.findViewById(R.id.imvProduct)!!,
                view.findViewById(R.id.txvName)!!,
                view.findViewById(R.id.txvPresentation)!!,
                view.findViewById(R.id.txvQuantity)!!,
                view.findViewById(R.id.txvPrice)!!
            )
        }
    }
}
