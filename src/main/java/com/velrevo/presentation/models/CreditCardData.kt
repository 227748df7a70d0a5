/*
 * Holds a stored card's id, last four digits and type, and writes them to an Android Parcel so the
 * object can be passed between components and rebuilt by CREATOR.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class CreditCardData(val id: String, val lastFour: String, val type: String) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; a null string read here
     * throws, so no field may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(lastFour)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardData> {
        override fun createFromParcel(parcel: Parcel): CreditCardData {
            return CreditCardData(parcel)
        }

        override fun newArray(size: Int): Array<CreditCardData?> {
            return arrayOfNulls(size)
        }
    }

}
