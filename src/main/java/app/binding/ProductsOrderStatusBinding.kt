/*
 * Binds the products part of an order's status: the totals, the see-all and modify links, the
 * product list, the other-products row, the unpacked-products alert and the help controls. The
 * views come only from bind, applied to a component that is already inflated. groupHelpCenter is a
 * ConstraintLayout Group, so setting its visibility also sets the visibility of every view it
 * references.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.components.ChatButtonHelpCenterComponent

/** View binding of component_products_order_status: the order's products, their alert and actions. */
class ProductsOrderStatusBinding(
    val root: View,
    val cnlContainerOrderProducts: ConstraintLayout,
    val txvTotalProducts: MaterialTextView,
    val txvSeeAllProducts: MaterialTextView,
    val txvModifyProducts: MaterialTextView,
    val rvOrderStatusProducts: RecyclerView,
    val lnlContainerOtherProducts: LinearLayout,
    val txvTotalOtherProducts: MaterialTextView,
    val txvAlertUnpackedProducts: LinearLayout,
    val txvAlertUnpackedProductsTitle: MaterialTextView,
    val txvAlertUnpackedProductsDescription: MaterialTextView,
    val txvNeedHelpButton: MaterialTextView,
    val chatButtonHelpCenterComponent: ChatButtonHelpCenterComponent,
    val groupHelpCenter: Group
) {
    companion object {
        /**
         * The constructor's parameter types decide each cast, so txvAlertUnpackedProducts is
         * looked up as a LinearLayout and throws ClassCastException if the layout holds anything
         * else. Seven arguments share MaterialTextView, so swapping two lookups still compiles but
         * binds the wrong text.
         */
        @JvmStatic
        fun bind(view: View) = ProductsOrderStatusBinding(
            view,
            view.findViewById(R.id.cnlContainerOrderProducts)!!,
            view.findViewById(R.id.txvTotalProducts)!!,
            view.findViewById(R.id.txvSeeAllProducts)!!,
            view.findViewById(R.id.txvModifyProducts)!!,
            view.findViewById(R.id.rvOrderStatusProducts)!!,
            view.findViewById(R.id.lnlContainerOtherProducts)!!,
            view.findViewById(R.id.txvTotalOtherProducts)!!,
            view.findViewById(R.id.txvAlertUnpackedProducts)!!,
            view.findViewById(R.id.txvAlertUnpackedProductsTitle)!!,
            view.findViewById(R.id.txvAlertUnpackedProductsDescription)!!,
            view.findViewById(R.id.txvNeedHelpButton)!!,
            view.findViewById(R.id.chatButtonHelpCenterComponent)!!,
            view.findViewById(R.id.groupHelpCenter)!!
        )
    }
}
