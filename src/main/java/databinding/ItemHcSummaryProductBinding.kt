/*
 * Binds one product row of the edit-order summary. inflate inflates the layout with the caller's
 * parent and attach flag, then resolves the image, the bag icon, the texts and the quantity by id.
 * A missing id fails with a NullPointerException. No bind is offered, so rows are built only
 * through inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of item_hc_summary_product: one product row of the edit-order summary (kept,
 * added or removed product; the bag icon stands in for the image of the shopping bag tax).
 */
class ItemHcSummaryProductBinding(
    val root: View,
    val imvProduct: AppCompatImageView,
    val imvProductBagIcon: AppCompatImageView,
    val txvName: AppCompatTextView,
    val txvPresentation: AppCompatTextView,
    val txvPrice: AppCompatTextView,
    val txvQuantity: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHcSummaryProductBinding {
            // With attachToParent false, the returned view is the row itself; with true it is the
            // parent, and the lookups search the parent's whole tree.
            val view = inflater.inflate(R.layout.item_hc_summary_product, parent, attachToParent)
            return ItemHcSummaryProductBinding(
                view,
                view.findViewById(R.id.imvProduct)!!,
                view.findViewById(R.id.imvProductBagIcon)!!,
                view.findViewById(R.id.txvName)!!,
                view.findViewById(R.id.txvPresentation)!!,
                view.findViewById(R.id.txvPrice)!!,
                view.findViewById(R.id.txvQuantity)!!
            )
        }
    }
}
