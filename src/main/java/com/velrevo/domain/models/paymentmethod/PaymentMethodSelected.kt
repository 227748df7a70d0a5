/*
 * Carries the chosen payment method's id, title and optional image; @Parcelize generates the
 * Parcelable code so it can travel in Android bundles.
 */
package com.velrevo.domain.models.paymentmethod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodSelected(
    val id: String,
    val title: String,
    val image: String?
) : Parcelable
