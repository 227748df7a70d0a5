/*
 * Packs a product's pricing and order details into an Android Parcel and rebuilds them. Each
 * nullable number or flag is written as a presence int, 1 or 0, followed by the value only when it
 * is present. A null therefore costs one int, and the reader restores null instead of the default.
 * createFromParcel must read fields in exactly the order writeToParcel writes them, so changing
 * one without the other shifts every later read.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class StoreProductOrderDetail(
    val id: Long?,
    val slug: String? = null,
    val specialPrice: Double? = 0.0,
    val price: Double? = 0.0,
    val storeId: Long? = null,
    val discountPercentage: Int? = 0,
    val quantitySpecialPrice: Int? = 0,
    val deliveryDiscountAmount: Double? = 0.0,
    val hasWarning: Boolean? = false,
    val sponsored: Boolean? = false,
    val pum: String,
    val volume: Double? = 0.0,
    val weight: Double? = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Example: id = 42 writes 1 and then 42L. id = null writes only 0, and the reader then
            // skips readLong.
            if (id != null) {
                writeInt(1)
                writeLong(id)
            } else {
                writeInt(0)
            }

            // Strings get no presence marker because writeString already encodes null, and
            // readString returns it as null.
            writeString(slug)
            if (specialPrice != null) {
                writeInt(1)
                writeDouble(specialPrice)
            } else {
                writeInt(0)
            }

            if (price != null) {
                writeInt(1)
                writeDouble(price)
            } else {
                writeInt(0)
            }

            if (storeId != null) {
                writeInt(1)
                writeLong(storeId)
            } else {
                writeInt(0)
            }

            if (discountPercentage != null) {
                writeInt(1)
                writeInt(discountPercentage)
            } else {
                writeInt(0)
            }

            if (quantitySpecialPrice != null) {
                writeInt(1)
                writeInt(quantitySpecialPrice)
            } else {
                writeInt(0)
            }

            if (deliveryDiscountAmount != null) {
                writeInt(1)
                writeDouble(deliveryDiscountAmount)
            } else {
                writeInt(0)
            }

            if (hasWarning != null) {
                writeInt(1)
                // A present flag is followed by a second int, 1 for true and 0 for false. So null,
                // false and true become 0, then 1 0, then 1 1.
                writeInt(if (hasWarning == true) 1 else 0)
            } else {
                writeInt(0)
            }

            if (sponsored != null) {
                writeInt(1)
                writeInt(if (sponsored == true) 1 else 0)
            } else {
                writeInt(0)
            }
            // pum is non-null when written, and the reader applies !! to it, so it is the one
            // string that must always be present.
            writeString(pum)

            if (volume != null) {
                writeInt(1)
                writeDouble(volume)
            } else {
                writeInt(0)
            }

            if (weight != null) {
                writeInt(1)
                writeDouble(weight)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreProductOrderDetail> {
        override fun createFromParcel(parcel: Parcel): StoreProductOrderDetail {
            return parcel.run {
                // Each presence int is read first and decides whether a value follows. A field
                // that was null when written comes back as null, not as its default of 0.0 or
                // false.
                StoreProductOrderDetail(
                    id = if (readInt() != 0)  readLong() else null,
                    slug = readString(),
                    specialPrice = if (readInt() != 0) readDouble() else null,
                    price = if (readInt() != 0) readDouble() else null,
                    storeId = if (readInt() != 0) readLong() else null,
                    discountPercentage = if (readInt() != 0) readInt() else null,
                    quantitySpecialPrice = if (readInt() != 0) readInt() else null,
                    deliveryDiscountAmount = if (readInt() != 0) readDouble() else null,
                    hasWarning = if (readInt() != 0) readInt() != 0 else null,
                    sponsored = if (readInt() != 0) readInt() != 0 else null,
                    pum = readString()!!,
                    volume = if (readInt() != 0) readDouble() else null,
                    weight = if (readInt() != 0) readDouble() else null
                )
            }
        }

        override fun newArray(size: Int): Array<StoreProductOrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
