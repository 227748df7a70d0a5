/*
 * Parcelable bank entry that fills SelectableItem's id and shows its description as text.
 */
package com.velrevo.presentation.models.pse

import android.os.Parcelable
import app.dialogs4.SelectableItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(
        override val id: Long,
        val description: String
) : Parcelable, SelectableItem {
    /**
     * Returning only the description means anything that prints a Bank shows that text instead of
     * the data-class default.
     */
    override fun toString(): String {
        return description
    }
}
