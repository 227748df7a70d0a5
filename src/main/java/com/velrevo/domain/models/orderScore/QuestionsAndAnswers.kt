/*
 * Holds a text, an integer type and an optional list of Question values, and passes them through
 * an Android Parcel. writeToParcel writes text, type, a presence flag, then the count and each
 * question in turn. The Parcel constructor reads them back in that same order, so both sides must
 * change together.
 */
package com.velrevo.domain.models.orderScore

import android.os.Parcel
import android.os.Parcelable

data class QuestionsAndAnswers(val text: String,
                          val type: Int,
                          val questions: List<Question>? = emptyList()): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<Question>(size)
            for (i in 0 until size) {
                list.add(Question.CREATOR.createFromParcel(parcel))
            }
            list
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(type)
        questions?.let { questions ->
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionsAndAnswers> {
        override fun createFromParcel(parcel: Parcel): QuestionsAndAnswers {
            return QuestionsAndAnswers(parcel)
        }

        override fun newArray(size: Int): Array<QuestionsAndAnswers?> {
            return arrayOfNulls(size)
        }
    }
}
