/*
 * Inflates item_products_push and returns a holder for one product row of an order detail. It
 * covers the product image, the bag and status icons, the name, unit and counts, the price, the
 * free-products and gift-title messages, the gift list, and the group over the gift views. Every
 * field is resolved once and eagerly, so a missing id fails at inflation rather than when the row
 * is filled.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of item_products_push: one product of an order's detail, with its gifts. */
class ItemProductsPushBinding(
    val root: View,
    val imvProductToOrder: AppCompatImageView,
    val imvProductBagIcon: AppCompatImageView,
    val imvStatusToOrder: AppCompatImageView,
    val txvNameProductToOrder: MaterialTextView,
    val txvMeasureUnitProductToOrder: MaterialTextView,
    val txvCountProductToOrder: MaterialTextView,
    val txvCountProductDiscount: MaterialTextView,
    val txvPrice: MaterialTextView,
    val txvMessageFreeProducts: MaterialTextView,
    val txvMessageGiftTitle: MaterialTextView,
    val rcvProductsGift: RecyclerView,
    val groupProductGif: Group
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemProductsPushBinding {
            val view = inflater.inflate(R.layout.item_products_push, parent, attachToParent)
            // The arguments follow the constructor order, which sets each lookup's view type. The
            // counts, price and message texts are all MaterialTextView, so swapping two of them
            // still compiles and shows each value in the other's place.
            return ItemProductsPushBinding(
                view,
                view.findViewById(R.id.imvProductToOrder)!!,
                view.findViewById(R.id.imvProductBagIcon)!!,
                view.findViewById(R.id.imvStatusToOrder)!!,
                view.findViewById(R.id.txvNameProductToOrder)!!,
                view.findViewById(R.id.txvMeasureUnitProductToOrder)!!,
                view.findViewById(R.id.txvCountProductToOrder)!!,
                view.findViewById(R.id.txvCountProductDiscount)!!,
                view.findViewById(R.id.txvPrice)!!,
                view.findViewById(R.id.txvMessageFreeProducts)!!,
                view.findViewById(R.id.txvMessageGiftTitle)!!,
                view.findViewById(R.id.rcvProductsGift)!!,
                view.findViewById(R.id.groupProductGif)!!
            )
        }
    }
}
