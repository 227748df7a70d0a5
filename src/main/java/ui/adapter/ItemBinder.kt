/*
 * Lets each holder accept any EditOrderItem and draw only the cases it supports.
 */
package ui.adapter

import app.editorder2.EditOrderItem

interface ItemBinder {

    fun bind(data: EditOrderItem)
}
