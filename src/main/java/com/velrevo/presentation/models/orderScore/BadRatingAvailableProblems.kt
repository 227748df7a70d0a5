/*
 * Wraps one selectable problem text with a mutable checked flag so it can pass between Android
 * components as a parcel.
 */
package com.velrevo.presentation.models.orderScore

import android.os.Parcel
import android.os.Parcelable

//Negative feedback data
data class BadRatingAvailableProblems(val availableProblemText: String, var isChecked: Boolean = false) :
    Parcelable {
    /**
     * Rebuilds from a parcel in write order: the text, then an int where any nonzero value means
     * checked.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(availableProblemText)
        // Writes the Boolean as an int, 1 for true and 0 for false, for the constructor to read
        // back.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadRatingAvailableProblems> {
        override fun createFromParcel(parcel: Parcel): BadRatingAvailableProblems {
            return BadRatingAvailableProblems(parcel)
        }

        override fun newArray(size: Int): Array<BadRatingAvailableProblems?> {
            return arrayOfNulls(size)
        }
    }
}
