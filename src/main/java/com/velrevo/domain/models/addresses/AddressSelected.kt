/*
 * Mutable address being selected, whose default values of empty strings, zeros and false let it
 * start empty and be filled field by field. It moves between Android components as a Parcelable:
 * writeToParcel writes every field in declaration order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Booleans travel as ints.
 */
package com.velrevo.domain.models.addresses

import android.os.Parcel
import android.os.Parcelable

data class AddressSelected(
    var id: Long = 0L,
    var label: String = "",
    var addressText: String = "",
    var addressFurther: String = "",
    var neighborhood: String = "",
    var neighborhoodFromApi: Boolean = false,
    var latitude: String = "",
    var longitude: String = "",
    var postalCode: String = "",
    var postalCodeFromApi: Boolean = false,
    var externalNumber: String = "",
    var externalNumberFromApi: Boolean = false,
    var route: String = "",
    var cityId: Int = 0
) : Parcelable {
    /**
     * Reads must match writeToParcel exactly in type and order, or later fields get shifted
     * values; each readString is unwrapped with !!, since every String property is non-null when
     * written.
     */
    private constructor(`in`: Parcel) : this(
        id = `in`.readLong(),
        label = `in`.readString()!!,
        addressText = `in`.readString()!!,
        addressFurther = `in`.readString()!!,
        neighborhood = `in`.readString()!!,
        neighborhoodFromApi = `in`.readInt() != 0,
        latitude = `in`.readString()!!,
        longitude = `in`.readString()!!,
        postalCode = `in`.readString()!!,
        postalCodeFromApi = `in`.readInt() != 0,
        externalNumber = `in`.readString()!!,
        externalNumberFromApi = `in`.readInt() != 0,
        route = `in`.readString()!!,
        cityId = `in`.readInt()
    )

    /**
     * Zero reports that no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
        parcel.writeString(addressText)
        parcel.writeString(addressFurther)
        parcel.writeString(neighborhood)
        // True is written as 1 and false as 0, and the constructor turns any non-zero int back
        // into true.
        parcel.writeInt(if (neighborhoodFromApi) 1 else 0)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(postalCode)
        parcel.writeInt(if (postalCodeFromApi) 1 else 0)
        parcel.writeString(externalNumber)
        parcel.writeInt(if (externalNumberFromApi) 1 else 0)
        parcel.writeString(route)
        parcel.writeInt(cityId)
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddressSelected> {
        override fun createFromParcel(parcel: Parcel): AddressSelected {
            return AddressSelected(parcel)
        }

        /**
         * Returns an array of size slots, all null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<AddressSelected?> {
            return arrayOfNulls(size)
        }
    }
}
