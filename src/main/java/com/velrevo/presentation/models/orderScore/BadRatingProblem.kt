/*
 * A problem the user can tick on a negative score, parcelled by hand. Only id, title and typeScore
 * go through the parcel. isChecked and totalProductsWithProblem are declared in the body, so they
 * come back as false and "" on the other side, and they take no part in equals, hashCode or copy.
 */
package com.velrevo.presentation.models.orderScore

import android.os.Parcel
import android.os.Parcelable

/** One score question of a bad rating (id, title and the kind of score it asks for). */
data class BadRatingProblem(val id: String, val title: String, val typeScore: String) : Parcelable {
    /** Whether the user checked this problem on the negative score. */
    var isChecked: Boolean = false

    /** The text the problem's row shows: its title. */
    val problemText: String get() = title

    /** How many products the problem reports, as the row's counter shows it ("" hides it). */
    var totalProductsWithProblem: String = ""

    /**
     * Reads the strings in the same order writeToParcel writes them. The !! throws if any of them
     * was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(typeScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadRatingProblem> {
        override fun createFromParcel(parcel: Parcel): BadRatingProblem {
            return BadRatingProblem(parcel)
        }

        override fun newArray(size: Int): Array<BadRatingProblem?> {
            return arrayOfNulls(size)
        }
    }
}
