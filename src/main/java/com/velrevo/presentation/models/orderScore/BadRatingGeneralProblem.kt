/*
 * Holds one problem text plus a mutable checked flag, parcelled as a string followed by an int.
 */
package com.velrevo.presentation.models.orderScore

import android.os.Parcel
import android.os.Parcelable

//Verbatim data
data class BadRatingGeneralProblem(val problemText: String, var isChecked: Boolean = false) :
    Parcelable {
    /**
     * Reads the text, then maps the int back to a Boolean; writeToParcel writes 0 for false and 1
     * for true, so zero yields unchecked.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(problemText)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadRatingGeneralProblem> {
        override fun createFromParcel(parcel: Parcel): BadRatingGeneralProblem {
            return BadRatingGeneralProblem(parcel)
        }

        override fun newArray(size: Int): Array<BadRatingGeneralProblem?> {
            return arrayOfNulls(size)
        }
    }
}
