/*
 * Carries a list of QuestionsAndAnswers entries through an Android Parcel. writeToParcel stores
 * the list size and then each entry in order. The Parcel constructor reads that size and rebuilds
 * the same number of entries with QuestionsAndAnswers.CREATOR.
 */
package com.velrevo.domain.models.orderScore

import android.os.Parcel
import android.os.Parcelable

data class PositiveQuestionsAndAnswers(
    val data: List<QuestionsAndAnswers>
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<QuestionsAndAnswers>().apply {
            // The count read first drives the loop. A written size of 3 gives exactly three
            // createFromParcel calls, which keeps the reader aligned with what was written.
            source.readInt().run {
                repeat(this) {
                    add(QuestionsAndAnswers.CREATOR.createFromParcel(source))
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(data.size)
        data.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositiveQuestionsAndAnswers> =
            object : Parcelable.Creator<PositiveQuestionsAndAnswers> {
                override fun createFromParcel(source: Parcel): PositiveQuestionsAndAnswers =
                    PositiveQuestionsAndAnswers(source)

                override fun newArray(size: Int): Array<PositiveQuestionsAndAnswers?> =
                    arrayOfNulls(size)
            }
    }
}
