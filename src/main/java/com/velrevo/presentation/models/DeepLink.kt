/*
 * Holds a deep link's target type and the ids it points at, checks that the ids each type needs
 * are set, and carries everything through an Android Parcel. Unset ids are 0 and unset strings are
 * empty, and writeToParcel must keep the same field order the parcel constructor reads.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class DeepLink(var type: String = "", var storeId: Long = 0, var isExpress: Boolean = false,
                    var departmentId: Long = 0, var shelfId: Long = 0, var productId: Long = 0,
                    var bannerId: Long = 0, var orderId: Long = 0, var channelId: Long = 0,
                    var storyId: Long = 0, var priteNoId: Long = 0, var priteNoChannelType: String = "",
                    var url: String = "", var option: String = "") : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; any null string read throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    /**
     * Returns true only for a known type whose needed ids are all nonzero, e.g. "shelf" with
     * departmentId 5 and shelfId 0 gives false; list_banners, account, cart and favorites need no
     * ids, and pritenoStory also needs a non-blank channel type.
     */
    fun isValid(): Boolean {
        if (type.isNullOrBlank()) {
            return false
        }
        when (type) {
            "department" -> return departmentId != 0L
            "shelf" -> return (departmentId != 0L) && (shelfId != 0L)
            "product" -> return (departmentId != 0L && shelfId != 0L && productId != 0L)
            "banner" -> return bannerId != 0L
            "list_banners" -> return true
            "account" -> return true
            "cart" -> return true
            "favorites" -> return true
            "storeStory" -> return storeId != 0L && channelId != 0L && storyId != 0L
            "pritenoStory" -> return !(priteNoId == 0L || channelId == 0L || storyId == 0L || priteNoChannelType.isNullOrBlank())
            "priteno" -> return priteNoId != 0L
        }

        // Any unmatched type, including one differing only in case, is invalid.
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeLong(storeId)
        // isExpress travels as an int, 1 for true, and the constructor reads any nonzero value
        // back as true.
        parcel.writeInt(if (isExpress) 1 else 0)
        parcel.writeLong(departmentId)
        parcel.writeLong(shelfId)
        parcel.writeLong(productId)
        parcel.writeLong(bannerId)
        parcel.writeLong(orderId)
        parcel.writeLong(channelId)
        parcel.writeLong(storyId)
        parcel.writeLong(priteNoId)
        parcel.writeString(priteNoChannelType)
        parcel.writeString(url)
        parcel.writeString(option)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeepLink> {

        override fun createFromParcel(parcel: Parcel): DeepLink {
            return DeepLink(parcel)
        }

        override fun newArray(size: Int): Array<DeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
