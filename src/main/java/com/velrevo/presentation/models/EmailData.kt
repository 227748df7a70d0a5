/*
 * Carries a country id, address text and city name as a Parcelable. The secondary constructor
 * flattens address, country and city objects into these values, and CREATOR rebuilds them through
 * the private Parcel constructor.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country

data class EmailData(

        val countryId: Int,
        val address: String,
        val cityName: String

) : Parcelable {

    /**
     * A null country gives id 0 and a null city an empty name, so no field is null.
     */
    constructor(
            addressSelected: AddressSelected,
            country: Country?,
            city: City?
    ) : this(
            country?.id ?: 0,
            addressSelected.addressText,
            city?.city ?: ""
    )

    /**
     * The order here must match the reads in the private constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(countryId)
            writeString(address)
            writeString(cityName)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailData> {

            override fun createFromParcel(parcel: Parcel): EmailData {
                return EmailData(parcel)
            }

            override fun newArray(size: Int): Array<EmailData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads int, string, string; the !! throws if a string slot is null.
     */
    private constructor(parcel: Parcel) : this(
            with(parcel) {
                readInt()
            },
            with(parcel) {
                readString()!!
            },
            with(parcel) {
                readString()!!
            }
    )
}
