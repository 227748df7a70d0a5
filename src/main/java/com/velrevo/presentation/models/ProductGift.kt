/*
 * Carries one gift line of an order (ids, product detail, card quantities, status, prices,
 * sampling) and lets Android move it between components as a Parcel. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order. The
 * nested ProductOrderDetail and Sampling are written inline after their flag and rebuilt through
 * their own CREATOR.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class ProductGift constructor(
    val id: Long? = null,
    val productDetail: ProductOrderDetail? = null,
    val idStoreProduct: Long? = null,
    val quantityCard: Int? = 0,
    val quantityCardOriginal: Int? = 0,
    val status: String? = null,
    val totalPrice: Double? = 0.0,
    val unitPrice: Double? = 0.0,
    val sampling: Sampling? = null
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly, or every later read is misaligned. For
     * example, id = 5 writes the int 1 then the long 5, while a null id writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }

        if (productDetail != null) {
            parcel.writeInt(1)
            // The nested detail writes its fields straight into this parcel with no length prefix.
            // Its own reader must therefore consume exactly what it wrote.
            productDetail.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (idStoreProduct != null) {
            parcel.writeInt(1)
            parcel.writeLong(idStoreProduct)
        } else {
            parcel.writeInt(0)
        }

        if (quantityCard != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantityCard)
        } else {
            parcel.writeInt(0)
        }

        if (quantityCardOriginal != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantityCardOriginal)
        } else {
            parcel.writeInt(0)
        }

        // This field has no presence flag because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(status)

        if (totalPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalPrice)
        } else {
            parcel.writeInt(0)
        }

        if (unitPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(unitPrice)
        } else {
            parcel.writeInt(0)
        }

        if (sampling != null) {
            parcel.writeInt(1)
            sampling.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductGift> {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        override fun createFromParcel(parcel: Parcel): ProductGift =
            ProductGift(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) ProductOrderDetail.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) Sampling.CREATOR.createFromParcel(parcel) else null
            )

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ProductGift?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductGift> = Creator()
    }
}
