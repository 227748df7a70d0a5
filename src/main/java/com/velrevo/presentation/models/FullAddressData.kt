/*
 * Bundles an optional selected address, city and country into one Parcelable. Each nested value is
 * written behind an int flag, 1 if present or 0 if absent. The private Parcel constructor reads
 * the flags and values back in the same address, city, country order through each nested type's
 * CREATOR.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country

data class FullAddressData(
    val addressSelected: AddressSelected? = null,
    val city: City? = null,
    val country: Country? = null
) : Parcelable {

    /**
     * For example, with only city set, the parcel holds 0, then 1 and the city's fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (addressSelected != null) {
            parcel.writeInt(1)
            addressSelected.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (city != null) {
            parcel.writeInt(1)
            city.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (country != null) {
            parcel.writeInt(1)
            country.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A zero flag yields null without reading further, so the next flag is read at the right spot.
     * Any change to the write order must be mirrored here.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            AddressSelected.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            City.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            Country.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FullAddressData> {
            override fun createFromParcel(parcel: Parcel): FullAddressData {
                return FullAddressData(parcel)
            }

            override fun newArray(size: Int): Array<FullAddressData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
