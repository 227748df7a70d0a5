/*
 * Holds one prize's data and sends it between Android components by writing each field to a Parcel
 * and reading it back in the same order. Booleans travel as 0 or 1 ints, and the nullable product
 * id is preceded by a presence flag.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * isChecked is the only mutable field and is carried through the parcel like the rest.
 */
data class ProductPrizeModel (

    val prizeId : Long,
    val available : Boolean,
    val storeProductId : Long?,
    val name : String?,
    val imageLargeUrl : String?,
    val imageMediumUrl : String?,
    val imageSmallUrl : String?,
    var isChecked : Boolean = false,
    val description : String?

): Parcelable {

    companion object CREATOR : Parcelable.Creator<ProductPrizeModel> {
        override fun createFromParcel(parcel: Parcel): ProductPrizeModel {
            return ProductPrizeModel(
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductPrizeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reordering here must also be made in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(prizeId)
        dest.writeInt(if (available) 1 else 0)
        storeProductId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(name)
        dest.writeString(imageLargeUrl)
        dest.writeString(imageMediumUrl)
        dest.writeString(imageSmallUrl)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(description)
    }

}
