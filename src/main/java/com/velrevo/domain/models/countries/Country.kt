/*
 * Country record made Parcelable: writeToParcel flattens its eight fields in declaration order,
 * and the nested Creator reads them back in that same order.
 */
package com.velrevo.domain.models.countries

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val id: Int,
    val name: String,
    val code: String,
    val language: String,
    val urlDomain: String,
    val decimalAmount: Int,
    val urlFlag: String,
    val phoneCode: String
) : Parcelable {

    /**
     * Order must match createFromParcel exactly, since a parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(language)
        parcel.writeString(urlDomain)
        parcel.writeInt(decimalAmount)
        parcel.writeString(urlFlag)
        parcel.writeString(phoneCode)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Country> {
        /**
         * Every field is non-null, so a null read throws through the !!.
         */
        override fun createFromParcel(parcel: Parcel) = Country(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Country>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }
}
