package com.velrevo.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @property id Id de muestreo
 * @property brand Marca de muestreo
 * @property message Mensaje de muestreo
 * @property status Estado
 * @property type Tipo
 */
data class Sampling(val id: Long? = null,
                    val brand: String? = null,
                    val message: String? = null,
                    val status: Int? = 0,
                    val type: String? = null) : Parcelable {

    /**
     * Nullable id and status are written as a 1/0 presence flag followed by the value, because
     * Parcel has no null long or int. The field order here must match createFromParcel exactly, or
     * every later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else parcel.writeInt(0)
        parcel.writeString(brand)
        parcel.writeString(message)
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else parcel.writeInt(0)
        parcel.writeString(type)
    }

    /**
     * No file descriptors are written, so no special content flags.
     */
    override fun describeContents(): Int = 0

    /**
     * Recibe un objeto Parcelable para convertirlo y tomar sus atributos
     */
    companion object CREATOR : Parcelable.Creator<Sampling> {
        /**
         * Reads fields in the same order they were written; a flag of 0 restores null without
         * consuming a value.
         */
        override fun createFromParcel(parcel: Parcel): Sampling =
            Sampling(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Sampling?> = arrayOfNulls(size)
    }
}
