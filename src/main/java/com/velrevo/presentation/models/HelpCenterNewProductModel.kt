/*
 * Holds a product's cart count, prices and display text, and turns them into an Android Parcel and
 * back. Since a Parcel stores no field names, writeToParcel and createFromParcel must keep the
 * same field order and types.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterNewProductModel(
    val id: Long,
    var cartQuantity: Int,
    val quantity: String,
    val name: String,
    val unit: String,
    val pum: String,
    val imageUrl: String,
    val price: Double,
    val specialPrice: Double,
    val isHasSpecialPrice: Boolean,
    val originalPrice: Double,
    val quantitySpecialPriceStock: Int
): Parcelable {
    companion object CREATOR: Parcelable.Creator<HelpCenterNewProductModel> {
        /**
         * Reads the values in the exact order writeToParcel wrote them, so a change to either
         * method must be made in the other.
         */
        override fun createFromParcel(parcel: Parcel) = HelpCenterNewProductModel(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<HelpCenterNewProductModel?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeInt(cartQuantity)
        writeString(quantity)
        writeString(name)
        writeString(unit)
        writeString(pum)
        writeString(imageUrl)
        writeDouble(price)
        writeDouble(specialPrice)
        // The flag is stored as the int 1 or 0, and createFromParcel reads any non-zero int as
        // true.
        writeInt(if (isHasSpecialPrice) 1 else 0)
        writeDouble(originalPrice)
        writeInt(quantitySpecialPriceStock)
    }
}
