/*
 * Inflates item_alert_payment_state and returns a holder for the payment state icon and text, the
 * error alert's title and description, the change-payment link, and the help center chat button.
 * It also holds a Group, which sets the visibility of all the views it references at once.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.components.ChatButtonHelpCenterComponent

/** View binding of item_alert_payment_state: the payment's state, its alert and actions. */
class ItemAlertPaymentStateBinding(
    val root: View,
    val imgStatus: AppCompatImageView,
    val txvPaymentStatus: MaterialTextView,
    val txvTitleAlertPaymentError: MaterialTextView,
    val txvDescriptionPaymentError: MaterialTextView,
    val txvChangePayment: MaterialTextView,
    val chatButtonHelpCenterComponent: ChatButtonHelpCenterComponent,
    val groupHelpCenterChat: Group
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAlertPaymentStateBinding {
            val view = inflater.inflate(R.layout.item_alert_payment_state, parent, attachToParent)
            // The arguments follow the constructor order, which sets each lookup's view type. The
            // three text fields before the link are all MaterialTextView, so mixing them up
            // compiles and shows each text in the wrong place.
            return ItemAlertPaymentStateBinding(
                view,
                view.findViewById(R.id.imgStatus)!!,
                view.findViewById(R.id.txvPaymentStatus)!!,
                view.findViewById(R.id.txvTitleAlertPaymentError)!!,
                view.findViewById(R.id.txvDescriptionPaymentError)!!,
                view.findViewById(R.id.txvChangePayment)!!,
                view.findViewById(R.id.chatButtonHelpCenterComponent)!!,
                view.findViewById(R.id.groupHelpCenterChat)!!
            )
        }
    }
}
