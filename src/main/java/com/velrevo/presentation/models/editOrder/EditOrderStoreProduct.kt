/*
 * Holds a product's store pricing during order editing: the regular price, an optional special
 * price and its optional quantity, and pum. It moves through a Parcel, where each nullable value
 * gets an int presence flag before its value, and createFromParcel reads that flag to decide
 * whether a value follows.
 */
package com.velrevo.presentation.models.editOrder

import android.os.Parcel
import android.os.Parcelable

data class EditOrderStoreProduct(
    val id: Long,
    var specialPrice: Double?,
    var price: Double,
    var quantitySpecialPrice: Int?,
    val pum:String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        specialPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // price is non-nullable, so it is written without a flag.
        parcel.writeDouble(price)
        quantitySpecialPrice?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(pum)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EditOrderStoreProduct> {
        override fun createFromParcel(parcel: Parcel): EditOrderStoreProduct {
            return EditOrderStoreProduct(
                parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<EditOrderStoreProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditOrderStoreProduct> = Creator()
    }
}
