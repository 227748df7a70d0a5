/*
 * Models a product being added to an order under edit, and tracks how many units still qualify for
 * its special price. The stored quantities feed the derived getters: quantitySpecialPrice gives
 * the units left at the special price, and that value drives hasSpecialPrice,
 * quantitySpecialPriceInOrder and the limit check. The quantity and price fields are vars, so each
 * getter reflects their latest values. writeToParcel and CREATOR must keep the same field order.
 */
package com.velrevo.presentation.models.editOrder

import android.os.Parcel
import android.os.Parcelable

data class EditOrderNewProduct(
    val id: Long,
    val name: String,
    val quantityProduct: String,
    val unit: String,
    val image: String,
    var specialPrice: Double?,
    var price: Double,
    var originalSpecialPriceQuantity: Int?,
    val pum: String,
    var cartQuantityIncreased: Int = 0,
    var totalQuantityCartInOrder: Int = 0
) : Parcelable {

    val hasSpecialPrice: Boolean
        get() = quantitySpecialPrice > 0 && (specialPrice ?: 0.0) > 0

    /**
     * The special-price allowance minus the units already in the order, floored at zero: an
     * original of 5 with 3 in the order gives 2, 6 in the order gives 0, and a null original gives
     * 0.
     */
    val quantitySpecialPrice: Int
        get() = ((originalSpecialPriceQuantity ?: 0) - totalQuantityCartInOrder).takeIf { it > 0 }
            ?: 0

    /**
     * The units of the current increase that are charged at the special price, capped by the
     * remaining allowance: with an allowance of 2, an increase of 1 gives 1 and an increase of 4
     * gives 2.
     */
    val quantitySpecialPriceInOrder: Int
        get() = when {
            !hasSpecialPrice -> 0
            cartQuantityIncreased < quantitySpecialPrice -> cartQuantityIncreased
            else -> quantitySpecialPrice
        }

    /**
     * True when the increase has used every remaining special-price unit, for example an allowance
     * of 2 and an increase of 2.
     */
    val isAboutToExceedMaximumQuantityWithSpecialPrice
        get() = quantitySpecialPrice != 0 && cartQuantityIncreased == quantitySpecialPrice

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(quantityProduct)
        parcel.writeString(unit)
        parcel.writeString(image)
        // Nullable values are preceded by a 1/0 presence flag
        specialPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeDouble(price)
        originalSpecialPriceQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(pum)
        parcel.writeInt(cartQuantityIncreased)
        parcel.writeInt(totalQuantityCartInOrder)
    }

    companion object CREATOR : Parcelable.Creator<EditOrderNewProduct> {
        /**
         * Reads in write order, and for each presence flag a nonzero value means the next value is
         * read and zero means null.
         */
        override fun createFromParcel(parcel: Parcel): EditOrderNewProduct {
            return EditOrderNewProduct(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EditOrderNewProduct?> {
            return arrayOfNulls(size)
        }
    }
}
