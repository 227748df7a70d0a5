/*
 * Holds one product line of an order being edited: its original cart quantity, a mutable
 * adjustment to that quantity, and the store's pricing. newTotalPrice and
 * quantitySpecialPriceInOrder both work from the adjusted quantity, fullQuantityCart.
 * writeToParcel and the parcel constructor must keep the same field order, and the nested store
 * product and the two enums sit in the middle of it. The enums are stored by name.
 */
package com.velrevo.presentation.models.editOrder

import android.os.Parcel
import android.os.Parcelable
import com.velrevo.domain.models.product.ProductType
import extensions.calculateTotal

data class EditOrderProduct(
    val id: Long,
    val name: String,
    val description: String,
    val quantityProduct: String,
    val unit: String,
    val image: String,
    val unitPrice: Double,
    val totalPrice: Double,
    var quantityCartOriginal: Int,
    val storeProduct: EditOrderStoreProduct,
    var increaseTypeHC: IncreaseTypeHC,
    var totalQuantityCartInOrder: Int,
    var adjustCartQuantity: Int = 0,
    val productType: ProductType
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        EditOrderStoreProduct.CREATOR.createFromParcel(parcel),
        IncreaseTypeHC.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        ProductType.valueOf(parcel.readString()!!)
    )

    /**
     * For example, an original quantity of 3 with an adjustment of 2 gives 5.
     */
    val fullQuantityCart: Int
        get() = quantityCartOriginal + adjustCartQuantity

    val newTotalPrice: Double
        get() {
            val hasSpecialPrice = increaseTypeHC == IncreaseTypeHC.SPECIAL_PRICE
            // With the special-price increase type, the store's current price is used instead of
            // the order's unit price, and the special-price path is passed to calculateTotal.
            val price = if (hasSpecialPrice) storeProduct.price else unitPrice
            return hasSpecialPrice.calculateTotal(
                price = price,
                specialPrice = storeProduct.specialPrice ?: 0.0,
                quantitySpecialPrice = storeProduct.quantitySpecialPrice ?: 0,
                cartQuantity = fullQuantityCart
            )
        }

    // Units of the cart quantity that fall under the special price limit
    fun quantitySpecialPriceInOrder(): Int {
        var quantitySpecialPrice = fullQuantityCart
        val specialPrice = storeProduct.specialPrice ?: 0.0
        val specialPriceQuantity = storeProduct.quantitySpecialPrice ?: 0
        quantitySpecialPrice = when {
            // When neither a limit nor a special price is set, the result is 0. For example, a
            // full quantity of 5 with a limit of 3 gives 3, and a full quantity of 2 with a limit
            // of 3 stays 2.
            specialPriceQuantity <= 0 && specialPrice <= 0 -> 0
            quantitySpecialPrice > specialPriceQuantity -> specialPriceQuantity
            else -> quantitySpecialPrice
        }
        return quantitySpecialPrice
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(name)
            writeString(description)
            writeString(quantityProduct)
            writeString(unit)
            writeString(image)
            writeDouble(unitPrice)
            writeDouble(totalPrice)
            writeInt(quantityCartOriginal)
            // The store product is written in place here, after quantityCartOriginal, because that
            // is where the constructor reads it back.
            storeProduct.writeToParcel(this, 0)
            writeString(increaseTypeHC.name)
            writeInt(totalQuantityCartInOrder)
            writeInt(adjustCartQuantity)
            writeString(productType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditOrderProduct> {
        override fun createFromParcel(parcel: Parcel): EditOrderProduct {
            return EditOrderProduct(parcel)
        }

        override fun newArray(size: Int): Array<EditOrderProduct?> {
            return arrayOfNulls(size)
        }
    }


}
