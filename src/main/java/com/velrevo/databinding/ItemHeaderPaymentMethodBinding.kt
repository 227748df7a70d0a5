/*
 * Holds the payment method section header: its title, the view grouping the online card logos, and
 * the Elo logo. inflate inflates and then delegates to bind, so a header inflated elsewhere is
 * bound the same way.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velrevo.R

/** View binding of item_header_payment_method: section title, the online cards' logos and the Elo logo. */
class ItemHeaderPaymentMethodBinding(
    val root: View,
    val txvTitlePaymentMethod: TextView,
    val groupImagesOnline: View,
    val imvElo: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_header_payment_method, parent, attachToParent))

        /**
         * groupImagesOnline is typed as View, so any kind of view with that id is accepted here
         * without a cast check.
         */
        @JvmStatic
        fun bind(view: View) = ItemHeaderPaymentMethodBinding(
            view, view.findViewById(R.id.txvTitlePaymentMethod)!!, view.findViewById(R.id.groupImagesOnline)!!,
            view.findViewById(R.id.imvElo)!!
        )
    }
}
