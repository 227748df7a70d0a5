/*
 * Inflates the order-status payment summary and collects its five amount views; the constructor
 * only stores views that are already found.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of component_payment_summary_order_status: the order's amounts. */
class ComponentPaymentSummaryOrderStatusBinding(
    val root: View,
    val txvSubTotal: MaterialTextView,
    val txvHomeValue: MaterialTextView,
    val txvTitleDiscountValue: MaterialTextView,
    val txvDiscountValue: MaterialTextView,
    val txvTotal: MaterialTextView
) {
    companion object {
        /**
         * Lets Java call inflate on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentPaymentSummaryOrderStatusBinding {
            // When attachToParent is true and a parent is given, inflate returns the parent
            // itself, so root is then the parent and the lookups search all of it.
            val view = inflater.inflate(R.layout.component_payment_summary_order_status, parent, attachToParent)
            return ComponentPaymentSummaryOrderStatusBinding(
                view,
                view.findViewById(R.id.txvSubTotal)!!,
                view.findViewById(R.id.txvHomeValue)!!,
                view.findViewById(R.id.txvTitleDiscountValue)!!,
                view.findViewById(R.id.txvDiscountValue)!!,
                view.findViewById(R.id.txvTotal)!!
            )
        }
    }
}
