/*
 * Holds one product picked for removal from an order being edited, with its display strings and
 * the price and cart quantity to take off, so it can pass between Android components.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order. CREATOR is published for the framework to rebuild instances.
 */
package com.velrevo.presentation.models.editOrder

import android.os.Parcel
import android.os.Parcelable

data class EditOrderRemoveProduct(
    val id: Long,
    val name:String,
    val quantityProduct:String,
    val unit:String,
    val image:String,
    val pum:String,
    var priceToRemove: Double,
    var cartQuantityToRemove: Int
): Parcelable {
    /**
     * The read order in createFromParcel must match this write order exactly, so any added or
     * reordered field has to be changed in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(quantityProduct)
        parcel.writeString(unit)
        parcel.writeString(image)
        parcel.writeString(pum)
        parcel.writeDouble(priceToRemove)
        parcel.writeInt(cartQuantityToRemove)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EditOrderRemoveProduct> {
        override fun createFromParcel(parcel: Parcel): EditOrderRemoveProduct {
            // Each readString()!! throws if the parcel holds null at that spot; writeToParcel only
            // writes non-null strings here.
            return EditOrderRemoveProduct(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
            )
        }
        override fun newArray(size: Int): Array<EditOrderRemoveProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditOrderRemoveProduct> = Creator()
    }
}
