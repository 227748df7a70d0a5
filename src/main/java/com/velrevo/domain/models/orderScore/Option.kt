/*
 * Holds one answer choice with a mutable checked flag and parcels it. writeToParcel writes the id,
 * the text, then the flag as an int, and the Parcel constructor must read them back in that same
 * order.
 */
package com.velrevo.domain.models.orderScore

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val optionId: Long,
    val text: String,
    var isChecked: Boolean
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        0 != source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(optionId)
        writeString(text)
        writeInt((if (isChecked) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
            override fun createFromParcel(source: Parcel): Option = Option(source)
            override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
        }
    }
}
