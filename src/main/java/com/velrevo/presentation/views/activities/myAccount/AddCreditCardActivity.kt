package com.velrevo.presentation.views.activities.myAccount

import androidx.appcompat.app.AppCompatActivity

/**
 * Add-card screen opened from the user's cards. Its content comes with the add-card, document
 * type and document number observers of app/account that drive it.
 */
class AddCreditCardActivity : AppCompatActivity()
