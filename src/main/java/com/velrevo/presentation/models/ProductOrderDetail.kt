/*
 * Carries one product line of an order between Android components as a Parcelable. writeToParcel
 * writes every field in declaration order, putting a 1/0 presence flag before each nullable
 * number, the nested store product and the gift list. createFromParcel reads them back in exactly
 * that sequence to rebuild the object. Both methods must change together, since a reordered or
 * added field on one side shifts every later read.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable
import com.velrevo.domain.models.product.ProductType

data class ProductOrderDetail(
    val id: Long?,
    val idStoreProduct: Long? = 0,
    val name: String? = null,
    val type: String? = null,
    val description: String? = null,
    val quantityProduct: String? = null,
    val unit: String? = null,
    val image: String? = null,
    val unitPrice: Double? = 0.0,
    val totalPrice: Double? = 0.0,
    val quantityCardOriginal: Int? = 0,
    val quantityCard: Int? = 0,
    val status: String? = null,
    var storeProduct: StoreProductOrderDetail? = null,
    var gifts: List<ProductGift>? = null,
    var productType: ProductType = ProductType.DEFAULT
) : Parcelable {
    /**
     * Acts as the CREATOR that Android uses to recreate single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductOrderDetail> {
        override fun createFromParcel(parcel: Parcel): ProductOrderDetail {
            return ProductOrderDetail(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) StoreProductOrderDetail.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) {
                    // Gifts are stored as a count followed by each gift, so size items are read
                    // here; an empty list comes back empty, not null.
                    val size = parcel.readInt()
                    val list = ArrayList<ProductGift>(size)
                    repeat(size) {
                        list.add(ProductGift.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                },
                enumValueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductOrderDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside run the property is re-read instead of using the receiver, hence the non-null
        // assertion; a null id writes only the 0 flag.
        id?.run { parcel.writeInt(1); parcel.writeLong(id!!) } ?: parcel.writeInt(0)
        idStoreProduct?.run {
            parcel.writeInt(1)
            parcel.writeLong(idStoreProduct!!)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeString(quantityProduct)
        parcel.writeString(unit)
        parcel.writeString(image)
        unitPrice?.run {
            parcel.writeInt(1)
            parcel.writeDouble(unitPrice!!)
        } ?: parcel.writeInt(0)
        totalPrice?.run {
            parcel.writeInt(1)
            parcel.writeDouble(totalPrice!!)
        } ?: parcel.writeInt(0)
        quantityCardOriginal?.run {
            parcel.writeInt(1)
            parcel.writeInt(quantityCardOriginal!!)
        } ?: parcel.writeInt(0)
        quantityCard?.run {
            parcel.writeInt(1)
            parcel.writeInt(quantityCard!!)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        // The nested store product writes its own fields inline, and
        // StoreProductOrderDetail.CREATOR reads them back.
        storeProduct?.run {
            parcel.writeInt(1)
            this.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // For gifts [a, b] the parcel gets 1, then 2, then the fields of a and b.
        gifts?.run {
            parcel.writeInt(1)
            parcel.writeInt(this.size)
            this.forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        // The constant's name is stored, for example DEFAULT, and enumValueOf maps it back.
        parcel.writeString(productType.name)
    }
}
