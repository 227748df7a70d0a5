/*
 * Packs a survey's id, question text and answer list into a Parcel. The CREATOR reads the three
 * fields back in the order writeToParcel writes them.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class Survey(
    val id: Int,
    val questions: String,
    val answers: List<String> = emptyList()
): Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(questions)
        parcel.writeStringList(answers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Survey> {
        /**
         * createStringArrayList rebuilds the answers as a new list. The !! only throws if a null
         * list was written, which cannot happen here because answers is non-null.
         */
        override fun createFromParcel(parcel: Parcel): Survey {
            return Survey(
                id = parcel.readInt(),
                questions = parcel.readString()!!,
                answers = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }
    }
}
