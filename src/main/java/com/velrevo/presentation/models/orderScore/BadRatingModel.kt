/*
 * Bundles three lists of rating problems into one Parcelable. writeToParcel emits each list as a
 * size int followed by its elements, and the Parcel constructor reads them back in the same order,
 * so the two must change together.
 */
package com.velrevo.presentation.models.orderScore

import android.os.Parcel
import android.os.Parcelable

//Data for each problem indicated
data class BadRatingModel(
    val badRatingProblems: List<BadRatingProblem>,
    val badRatingAvailableProblems: List<BadRatingAvailableProblems>,
    val badRatingUnavailableProblems: List<BadRatingUnavailableProblems>
) : Parcelable {
    /**
     * Each block reads a count, then delegates that many reads to the element type's CREATOR. For
     * example, a stored 2 consumes two problem records before the next count is read, and a count
     * of zero yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<BadRatingProblem>().apply {
            parcel.readInt().also { length ->
                repeat(length) {
                    add(BadRatingProblem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        mutableListOf<BadRatingAvailableProblems>().apply {
            parcel.readInt().also { length ->
                repeat(length) {
                    add(BadRatingAvailableProblems.CREATOR.createFromParcel(parcel))
                }
            }
        },
        mutableListOf<BadRatingUnavailableProblems>().apply {
            parcel.readInt().also { length ->
                repeat(length) {
                    add(BadRatingUnavailableProblems.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Writes the lists in the order problems, available, unavailable, matching the constructor;
     * each element writes itself with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(badRatingProblems.size)
        badRatingProblems.forEach { badRatingProblem ->
            badRatingProblem.writeToParcel(parcel, 0)
        }
        parcel.writeInt(badRatingAvailableProblems.size)
        badRatingAvailableProblems.forEach { badRatingAvailableProblem ->
            badRatingAvailableProblem.writeToParcel(parcel, 0)
        }
        parcel.writeInt(badRatingUnavailableProblems.size)
        badRatingUnavailableProblems.forEach { badRatingUnavailableProblem ->
            badRatingUnavailableProblem.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android recreate the model through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BadRatingModel> {
        override fun createFromParcel(parcel: Parcel): BadRatingModel {
            return BadRatingModel(parcel)
        }

        override fun newArray(size: Int): Array<BadRatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
