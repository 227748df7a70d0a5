/*
 * Binds an edit-order product row whose layout is a merge tag, so its children are inflated
 * straight into the parent and the parent serves as the root. The quantity counter is bound as a
 * nested holder; its root is the LinearLayout container, found by id like the rest.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of item_edit_order_product (a merge layout): the product's image, name,
 * presentation, price lines and its add/subtract counter.
 */
class ItemEditOrderProductBinding(
    val root: View,
    val imvProduct: AppCompatImageView,
    val txvTitle: AppCompatTextView,
    val txvPresentation: AppCompatTextView,
    val txvTotalProductInCart: AppCompatTextView,
    val txvSpecialPriceUnit: AppCompatTextView,
    val txvRegularPriceUnit: AppCompatTextView,
    val cnlAddSubtractProduct: AddSubtractProductBinding
) {
    /** The counter: decrease and increase buttons around the quantity. */
    class AddSubtractProductBinding(
        val root: LinearLayout,
        val btnDecrease: AppCompatImageView,
        val txvCounter: AppCompatTextView,
        val btnIncrease: AppCompatImageView
    )

    companion object {
        /** Inflates the merge layout into [parent], which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemEditOrderProductBinding {
            // A merge layout needs a parent and must attach to it. This two-argument inflate does
            // attach to parent, which is why the result is not kept and the lookups run on parent.
            inflater.inflate(R.layout.item_edit_order_product, parent)
            return ItemEditOrderProductBinding(
                parent,
                parent.findViewById(R.id.imvProduct)!!,
                parent.findViewById(R.id.txvTitle)!!,
                parent.findViewById(R.id.txvPresentation)!!,
                parent.findViewById(R.id.txvTotalProductInCart)!!,
                parent.findViewById(R.id.txvSpecialPriceUnit)!!,
                parent.findViewById(R.id.txvRegularPriceUnit)!!,
                AddSubtractProductBinding(
                    parent.findViewById(R.id.cnlAddSubtractProduct)!!,
                    parent.findViewById(R.id.btnDecrease)!!,
                    parent.findViewById(R.id.txvCounter)!!,
                    parent.findViewById(R.id.btnIncrease)!!
                )
            )
        }
    }
}
