package com.velrevo.presentation.models.common

import app.dialogs4.SelectableItem

/**
 * Its title doubles as the text shown for the item, through toString.
 */
class Default(override val id: Long, val title: String) : SelectableItem {
    /** An item whose id is a count, such as an installment number. */
    constructor(id: Int, title: String) : this(id.toLong(), title)

    override fun toString(): String {
        return title
    }
}
