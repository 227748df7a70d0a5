/*
 * A problem about unavailable products, together with its checked state, both carried through a
 * hand-written parcel.
 */
package com.velrevo.presentation.models.orderScore

import android.os.Parcel
import android.os.Parcelable

/** A problem the user can report about products that were unavailable. */
data class BadRatingUnavailableProblems(val unavailableProblemText: String, var isChecked: Boolean = false) :
    Parcelable {
    /**
     * isChecked is stored as an int, 1 for true and 0 for false, and any nonzero value reads back
     * as true. The read order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unavailableProblemText)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadRatingUnavailableProblems> {
        override fun createFromParcel(parcel: Parcel): BadRatingUnavailableProblems {
            return BadRatingUnavailableProblems(parcel)
        }

        override fun newArray(size: Int): Array<BadRatingUnavailableProblems?> {
            return arrayOfNulls(size)
        }
    }
}
