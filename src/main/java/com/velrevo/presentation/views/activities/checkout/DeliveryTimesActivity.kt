package com.velrevo.presentation.views.activities.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * Delivery day and time step of the checkout. The checkout flow opens it by class; its
 * content comes with the observers and listeners of app/checkout/callbacks that drive it.
 */
class DeliveryTimesActivity : AppCompatActivity() {
    companion object {
        /** The open step, closed once the order is placed. */
        var instance: DeliveryTimesActivity? = null
    }
}
