/*
 * Inflates item_order_status_progress and keeps the ProgressBar that connects two steps of the
 * order tracker.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.velrevo.R

/** View binding of item_order_status_progress: the connector between two steps. */
class ItemOrderStatusProgressBinding(val root: View, val pbOrderStatus: ProgressBar) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOrderStatusProgressBinding {
            val view = inflater.inflate(R.layout.item_order_status_progress, parent, attachToParent)
            // When attachToParent is true, the lookup searches the whole parent and returns the
            // first pbOrderStatus found there.
            return ItemOrderStatusProgressBinding(view, view.findViewById(R.id.pbOrderStatus)!!)
        }
    }
}
