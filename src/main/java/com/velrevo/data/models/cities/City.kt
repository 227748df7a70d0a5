/*
 * Describes a city that Moshi reads from JSON and that can be passed as a Parcelable or shown as a
 * SelectableItem. The nested StoreCovered is written inline between the coordinates and the three
 * flags. writeToParcel and CREATOR.createFromParcel must therefore handle every field in the same
 * order, or reads shift onto the wrong values. isHeader and isMain have no JSON name annotation,
 * but they are still parceled.
 */
package com.velrevo.data.models.cities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldName
import app.dialogs4.SelectableItem

data class City(
    @FieldName(name = "id") override val id: Long = 0,

    @FieldName(name = "city") val city: String,

    @FieldName(name = "slug") val slug: String = "",

    @FieldName(name = "latitude") val latitude: Double = 0.00,

    @FieldName(name = "longitude") val longitude: Double = 0.00,

    @FieldName(name = "store_covered") val storeCovered: StoreCovered = StoreCovered(),

    @FieldName(name = "address_is_one_field") val addressIsOneField: Boolean = false,

    var isHeader: Boolean = false,

    var isMain: Boolean = false
) : Parcelable, SelectableItem {

    /**
     * The text form is only the city name; for example, a City with city "Paris" prints as
     * "Paris".
     */
    override fun toString(): String {
        return city
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(city)
        parcel.writeString(slug)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        // StoreCovered's fields go straight into this parcel, so createFromParcel must read them
        // back at exactly this point.
        storeCovered.writeToParcel(parcel, 0)
        // Booleans are stored as 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (addressIsOneField) 1 else 0)
        parcel.writeInt(if (isHeader) 1 else 0)
        parcel.writeInt(if (isMain) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // The !! on the strings throws if a null string is read, which writeToParcel never
            // writes because city and slug are non-null.
            return City(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                StoreCovered.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
