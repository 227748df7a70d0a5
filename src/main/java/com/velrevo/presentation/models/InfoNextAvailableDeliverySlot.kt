/*
 * Carries a list of delivery days, each with its time slots, across Android Parcel boundaries by
 * writing the three nested data classes field by field in a fixed order. Writing starts at the
 * outer class, which records the day count and then has each NextAvailableDelivery write itself.
 * Each day then writes its strings, a slot count and every Time. Reading runs the same path
 * through the CREATOR objects, so each Creator must read fields in exactly the order its
 * writeToParcel wrote them.
 */
package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class InfoNextAvailableDeliverySlot(
    var nextAvailableDelivery: List<NextAvailableDelivery>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoNextAvailableDeliverySlot> = Creator()
    }

    class Creator : Parcelable.Creator<InfoNextAvailableDeliverySlot> {

        override fun createFromParcel(parcel: Parcel): InfoNextAvailableDeliverySlot {
            // This is the count that writeToParcel writes first. For example, two deliveries give
            // 2, and the loop then reads two delivery records in turn.
            val size = parcel.readInt()
            val nextAvailableDelivery = ArrayList<NextAvailableDelivery>(size)

            for (i in 0 until size) {
                // Each nested read takes exactly the data its writeToParcel wrote, so records come
                // back in their original order.
                nextAvailableDelivery.add(NextAvailableDelivery.CREATOR.createFromParcel(parcel))
            }

            return InfoNextAvailableDeliverySlot(
                nextAvailableDelivery = nextAvailableDelivery
            )
        }

        override fun newArray(size: Int): Array<InfoNextAvailableDeliverySlot?> =
            arrayOfNulls(size)
    }

    data class NextAvailableDelivery(
        var id: String,
        var day: String,
        var date: String,
        var value: String,
        var times: List<Time>
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NextAvailableDelivery> = Creator()
        }

        class Creator : Parcelable.Creator<NextAvailableDelivery> {

            override fun createFromParcel(parcel: Parcel): NextAvailableDelivery {
                // Reads follow writeToParcel's order: four strings, then a count, then that many
                // Time records.
                val id = parcel.readString()
                val day = parcel.readString()
                val date = parcel.readString()
                val value = parcel.readString()
                val size = parcel.readInt()
                val times = ArrayList<Time>(size)

                for (i in 0 until size) {
                    times.add(Time.CREATOR.createFromParcel(parcel))
                }

                return NextAvailableDelivery(
                    id = id!!,
                    day = day!!,
                    date = date!!,
                    value = value!!,
                    times = times
                )
            }

            override fun newArray(size: Int): Array<NextAvailableDelivery?> =
                arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(day)
            writeString(date)
            writeString(value)
            writeInt(times.size)
            // Nested writes get flags 0 rather than the caller's flags.
            times.forEach { it.writeToParcel(parcel, 0) }
        }

    }


    data class Time(
        var deliveryAmount: Double,
        var id: Long,
        var isExpress: Boolean,
        var isNew: Boolean,
        var realDeliveryAmount: Double,
        var selected: Boolean,
        var time: String,
        var value: String,
        var zoneId: Int
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Time> = Creator()
        }

        class Creator : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel) = Time(
                deliveryAmount = parcel.readDouble(),
                id = parcel.readLong(),
                isExpress = parcel.readInt() != 0,
                isNew = parcel.readInt() != 0,
                realDeliveryAmount = parcel.readDouble(),
                selected = parcel.readInt() != 0,
                time = parcel.readString()!!,
                value = parcel.readString()!!,
                zoneId = parcel.readInt()
            )

            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        /**
         * The field order here must match Creator.createFromParcel exactly, so a new field has to
         * be added at the same position in both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeDouble(deliveryAmount)
            writeLong(id)
            writeInt(if (isExpress) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeDouble(realDeliveryAmount)
            writeInt(if (selected) 1 else 0)
            writeString(time)
            writeString(value)
            writeInt(zoneId)
        }

    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Writing the size first tells createFromParcel how many records follow, and an empty list
        // writes just 0.
        writeInt(nextAvailableDelivery.size)
        nextAvailableDelivery.forEach { it.writeToParcel(parcel, 0) }
    }
}
