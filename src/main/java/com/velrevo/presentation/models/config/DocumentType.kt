/*
 * Holds a document type's id, code, display name, type and regex. It can be selected as an item,
 * and it can be written to or rebuilt from an Android Parcel; toString returns the display name.
 */
package com.velrevo.presentation.models.config

import android.os.Parcel
import android.os.Parcelable
import app.dialogs4.SelectableItem

data class DocumentType(
    override val id: Long,
    val code: String,
    val document: String,
    val type: String,
    val regex: String
) : Parcelable, SelectableItem {

    override fun toString(): String {
        return document
    }

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(code)
        parcel.writeString(document)
        parcel.writeString(type)
        parcel.writeString(regex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentType> {
        /**
         * Reads the fields back in the order they were written; a null string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): DocumentType {
            return DocumentType(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DocumentType?> {
            return arrayOfNulls(size)
        }
    }
}
