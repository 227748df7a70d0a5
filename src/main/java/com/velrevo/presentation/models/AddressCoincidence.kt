/*
 * Parcelable address match holding display text, coordinates, route and street number, all
 * mutable.
 */
package com.velrevo.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressCoincidence(
    var address: String,
    var latitude: Double,
    var longitude: Double,
    var route: String,
    var streetNumber: String
) : Parcelable
