/*
 * Holds typed references to a product cell's views, which the constructor receives. There is no
 * inflate, so the cell is created elsewhere and passed to bind. bind looks each id up under that
 * view and passes the results in constructor order. Both the regular product container and the
 * last-cell container are required, so every view given to bind must contain both.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R

/**
 * View binding of item_always_product: a product cell of the "always" list, and the trailing
 * "more products" cell.
 */
class ItemAlwaysProductBinding(
    val root: View,
    val clAlwaysProduct: ConstraintLayout,
    val clLastAlwaysProduct: ConstraintLayout,
    val imvProduct: AppCompatImageView,
    val txvProductName: AppCompatTextView,
    val txvQuantityAndPum: AppCompatTextView,
    val txvProductPrice: AppCompatTextView,
    val txvProductRegularPrice: AppCompatTextView,
    val txvDownProductRegularPrice: AppCompatTextView,
    val txvDiscountPercentage: AppCompatTextView,
    val btnAddProduct: AppCompatButton,
    val clAddDecreaseProducts: ConstraintLayout,
    val imvAddProduct: AppCompatImageView,
    val imvDecreaseProduct: AppCompatImageView,
    val txvProductQuantity: AppCompatTextView
) {
    companion object {
        /**
         * findViewById covers the view and all its descendants. Any id missing there throws
         * NullPointerException at its !!. A view of another class throws ClassCastException, for
         * example if btnAddProduct were not an AppCompatButton.
         */
        @JvmStatic
        fun bind(view: View) = ItemAlwaysProductBinding(
            view,
            view.findViewById(R.id.clAlwaysProduct)!!,
            view.findViewById(R.id.clLastAlwaysProduct)!!,
            view.findViewById(R.id.imvProduct)!!,
            view.findViewById(R.id.txvProductName)!!,
            view.findViewById(R.id.txvQuantityAndPum)!!,
            view.findViewById(R.id.txvProductPrice)!!,
            view.findViewById(R.id.txvProductRegularPrice)!!,
            view.findViewById(R.id.txvDownProductRegularPrice)!!,
            view.findViewById(R.id.txvDiscountPercentage)!!,
            view.findViewById(R.id.btnAddProduct)!!,
            view.findViewById(R.id.clAddDecreaseProducts)!!,
            view.findViewById(R.id.imvAddProduct)!!,
            view.findViewById(R.id.imvDecreaseProduct)!!,
            view.findViewById(R.id.txvProductQuantity)!!
        )
    }
}
