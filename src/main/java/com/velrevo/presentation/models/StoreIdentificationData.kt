/*
 * Packs a store's identity and business status into an Android Parcel and rebuilds it from one.
 * writeToParcel and the CREATOR companion must handle the same five fields in the same order.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable
import com.velrevo.domain.models.StoreStatus

data class StoreIdentificationData(
    val id: String,
    val title: String,
    val isExpress: Boolean,
    val type: String,
    var businessStatus: StoreStatus
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The Boolean is stored as an int: 1 for true, 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isExpress) 1 else 0)
        parcel.writeString(type)
        // The status is stored as its enum constant name and rebuilt with valueOf, so a name with
        // no matching StoreStatus constant makes reading throw.
        parcel.writeString(businessStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreIdentificationData> {
        override fun createFromParcel(parcel: Parcel): StoreIdentificationData {
            return StoreIdentificationData(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                isExpress = parcel.readInt() != 0,
                type = parcel.readString()!!,
                businessStatus = StoreStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<StoreIdentificationData?> {
            return arrayOfNulls(size)
        }
    }
}
