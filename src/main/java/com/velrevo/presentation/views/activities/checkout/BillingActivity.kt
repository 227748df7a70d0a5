package com.velrevo.presentation.views.activities.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * Billing data step of the checkout (who the invoice is made out to). The checkout flow opens it by class; its
 * content comes with the observers and listeners of app/checkout/callbacks that drive it.
 */
class BillingActivity : AppCompatActivity() {
    companion object {
        /** The open step, closed once the order is placed. */
        var current: BillingActivity? = null
    }
}
