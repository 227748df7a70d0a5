/*
 * Wraps a card number view that was already inflated. The root itself is the TextInputLayout, so
 * bind casts it and looks up the edit text inside it.
 */
package com.velrevo.databinding

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of fragment_credit_card_number: the card number field and its layout (the root). */
class FragmentCreditCardNumberBinding(
    val root: View,
    val tilNumberCreditCard: TextInputLayout,
    val tieNumberCreditCard: TextInputEditText
) {
    /**
     * bind throws ClassCastException if the view is not a TextInputLayout, and
     * NullPointerException if tieNumberCreditCard is absent.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentCreditCardNumberBinding(
            view, view as TextInputLayout, view.findViewById(com.velrevo.R.id.tieNumberCreditCard)!!
        )
    }
}
