/*
 * Models a question with an id, a segment number, its text and a list of Option answers, and moves
 * them through a Parcel. The fields go in a fixed order: id, segment, text, option count, then
 * each Option. The Parcel constructor reads them back in that same order.
 */
package com.velrevo.domain.models.orderScore

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val questionId: Long,
    val segment: Int,
    val text: String,
    val options: List<Option> = emptyList()
) : Parcelable {
    constructor(source: Parcel) : this(
        questionId = source.readLong(),
        segment = source.readInt(),
        text = source.readString()!!,
        options = ArrayList<Option>().apply {
            source.readInt().run {
                repeat(this) {
                    add(Option.CREATOR.createFromParcel(source))
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeLong(questionId)
        writeInt(segment)
        writeString(text)
        writeInt(options.size)
        options.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
            override fun createFromParcel(source: Parcel): Question = Question(source)
            override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
        }
    }
}
