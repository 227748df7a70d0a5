package com.velrevo.presentation.views.activities.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * Last step of the checkout, where the order is reviewed and placed. The checkout flow opens it by class; its
 * content comes with the observers and listeners of app/checkout/callbacks that drive it.
 */
class ConfirmOrderActivity : AppCompatActivity()
