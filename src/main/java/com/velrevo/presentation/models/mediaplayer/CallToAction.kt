/*
 * Carries a description and a deep link between Android components as a parcel. writeToParcel and
 * the Parcel constructor must handle the two strings in the same order.
 */
package com.velrevo.presentation.models.mediaplayer

import android.os.Parcel
import android.os.Parcelable

data class CallToAction(
    val description: String = "",
    val deepLink: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CallToAction> {
        override fun createFromParcel(parcel: Parcel) = CallToAction(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CallToAction?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(deepLink)
    }

    override fun describeContents() = 0

   /**
    * Reads the strings in write order, description first; swapping them would silently exchange
    * the fields.
    */
   constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )
}
