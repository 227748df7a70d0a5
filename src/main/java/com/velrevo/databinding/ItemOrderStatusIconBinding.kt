/*
 * Inflates item_order_status_icon and returns a holder for a step's static icon and its Lottie
 * animation. Both are resolved once, at inflation.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R

/** View binding of item_order_status_icon: a step's icon and its animated dots. */
class ItemOrderStatusIconBinding(
    val root: View,
    val imvOrderStatus: AppCompatImageView,
    val lavOrderStatus: LottieAnimationView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOrderStatusIconBinding {
            val view = inflater.inflate(R.layout.item_order_status_icon, parent, attachToParent)
            // When attachToParent is true, the root is parent and both lookups search all of it.
            // If icons for several steps were already added, the first matching icon is returned.
            return ItemOrderStatusIconBinding(view, view.findViewById(R.id.imvOrderStatus)!!, view.findViewById(R.id.lavOrderStatus)!!)
        }
    }
}
