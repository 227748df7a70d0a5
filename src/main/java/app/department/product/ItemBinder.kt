/*
 * Lets a view holder fill its views from one shelf item.
 */
package app.department.product

import valvitec.ShelfItem

interface ItemBinder {
    fun bind(data: ShelfItem)
}
