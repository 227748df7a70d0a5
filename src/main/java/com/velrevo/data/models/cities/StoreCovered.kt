/*
 * Holds an id, a city id, a name, a slug and coordinates, read from JSON by Moshi with every field
 * defaulted. It is parcelable on its own and is also read inline from City's parcel. writeToParcel
 * and createFromParcel must keep the same field order, because City reads these fields directly
 * from its own parcel.
 */
package com.velrevo.data.models.cities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldName

data class StoreCovered(
    @FieldName(name = "id") val id: Int = 0,
    @FieldName(name = "city_id") val cityId: Int = 0,
    @FieldName(name = "name") val name: String = "",
    @FieldName(name = "slug") val slug: String = "",
    @FieldName(name = "latitude") val latitude: Double = 0.00,
    @FieldName(name = "longitude") val longitude: Double = 0.00
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(cityId)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreCovered> {
        /**
         * The !! throws on a null string, which writeToParcel never writes because name and slug
         * are non-null.
         */
        override fun createFromParcel(parcel: Parcel): StoreCovered {
            return StoreCovered(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<StoreCovered?> {
            return arrayOfNulls(size)
        }
    }
}
