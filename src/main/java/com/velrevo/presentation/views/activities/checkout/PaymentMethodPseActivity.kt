package com.velrevo.presentation.views.activities.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * PSE (bank transfer) payment step. The payment-method screen opens it for a result with the
 * PAYMENT_METHOD_ID, PAYMENT_LOCATION, PAYMENT_METHOD_SELECTED, COMES_FROM_CONFIRM_ORDER and
 * REFERENCE extras; its content comes with the PSE observers and listeners of
 * app/checkout/callbacks that drive it.
 */
class PaymentMethodPseActivity : AppCompatActivity() {
    companion object {
        /** The open PSE step, closed once the order is placed. */
        var instance: PaymentMethodPseActivity? = null
    }
}
