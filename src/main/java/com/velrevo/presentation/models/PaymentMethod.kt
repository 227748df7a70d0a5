/*
 * Lets a payment method, with an optional nested card summary, travel between Android components
 * as a Parcel. writeToParcel writes the id, then an int presence flag, then the card's two
 * strings. The Creator reads them back in exactly that order, so both sides must change together.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethod(val id: String,
                         val creditCardInfo: CreditCardInfo?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(source: Parcel?): PaymentMethod {
            return PaymentMethod(source!!.readString()!!,
                    if (source.readInt() == 0) null else CreditCardInfo.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            if (creditCardInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creditCardInfo.writeToParcel(dest, 0)
            }
        }
    }

    data class CreditCardInfo(val creditCardFranchise: String,
                              val lastFour: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CreditCardInfo> = Creator()
        }

        class Creator : Parcelable.Creator<CreditCardInfo> {
            override fun createFromParcel(source: Parcel?): CreditCardInfo {
                // Reads the franchise and then the last four, matching the write order below.
                return CreditCardInfo(source!!.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<CreditCardInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(creditCardFranchise)
                writeString(lastFour)
            }
        }

    }
}
