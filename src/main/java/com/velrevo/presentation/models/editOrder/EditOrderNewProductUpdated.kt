/*
 * Pairs an edited product with a replacement regular price and an optional replacement special
 * price, and gives the line total under the old prices and under the new ones. Both totals come
 * from the Boolean calculateTotal extension and keep the product's special-price quantity and
 * increased cart quantity, so only the prices differ. Parcel data is written and read in the same
 * order: the nested product, then the new price, then a 1/0 flag followed by the special price
 * only when it is set.
 */
package com.velrevo.presentation.models.editOrder

import android.os.Parcel
import android.os.Parcelable
import extensions.calculateTotal

data class EditOrderNewProductUpdated(
    val originalProduct: EditOrderNewProduct,
    val newPrice: Double,
    val newSpecialPrice: Double?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        EditOrderNewProduct.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readInt().let { isNull -> if (isNull != 0) parcel.readDouble() else null }
    )

    val currentTotal: Double
        get() {
            return originalProduct.run {
                hasSpecialPrice.calculateTotal(price, specialPrice ?: 0.0, quantitySpecialPrice, cartQuantityIncreased)
            }
        }

    val newTotal: Double
        get() {
            // Only the prices change here; the quantity limit and cart quantity are still taken
            // from the original product.
            return hasSpecialPriceWithNewPrices.calculateTotal(
                newPrice,
                newSpecialPrice ?: 0.0,
                originalProduct.quantitySpecialPrice,
                originalProduct.cartQuantityIncreased
            )
        }

    private val hasSpecialPriceWithNewPrices: Boolean
        get() {
            // A null or zero new special price turns the special-price case off, even when the
            // original product has a positive quantity limit.
            return originalProduct.quantitySpecialPrice > 0 && (newSpecialPrice ?: 0.0) > 0
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested product goes first because the parcel constructor reads it first through its
        // CREATOR.
        originalProduct.writeToParcel(parcel, 0)
        parcel.writeDouble(newPrice)
        // Presence flag for the nullable special price
        parcel.writeInt(newSpecialPrice?.let { 1 } ?: 0)
        newSpecialPrice?.let(parcel::writeDouble)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditOrderNewProductUpdated> {
        override fun createFromParcel(parcel: Parcel): EditOrderNewProductUpdated {
            return EditOrderNewProductUpdated(parcel)
        }

        override fun newArray(size: Int): Array<EditOrderNewProductUpdated?> {
            return arrayOfNulls(size)
        }
    }


}
