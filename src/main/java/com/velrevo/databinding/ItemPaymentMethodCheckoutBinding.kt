/*
 * Binds one payment method row at checkout; inflate inflates and delegates to bind.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R

/** View binding of item_payment_method_checkout: one payment method row with its icon and name. */
class ItemPaymentMethodCheckoutBinding(
    val root: View,
    val cnlContainerPaymentMethod: ConstraintLayout,
    val imvPaymentMethod: ImageView,
    val txvPaymentMethod: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_payment_method_checkout, parent, attachToParent))

        /**
         * The root is passed twice, the second time cast to the container. bind therefore throws
         * ClassCastException unless the view it gets is a ConstraintLayout. Through inflate with
         * attachToParent true, that view is the parent, which must then be a ConstraintLayout
         * itself.
         */
        @JvmStatic
        fun bind(view: View) = ItemPaymentMethodCheckoutBinding(
            view, view as ConstraintLayout, view.findViewById(R.id.imvPaymentMethod)!!, view.findViewById(R.id.txvPaymentMethod)!!
        )
    }
}
