/*
 * Holds the four text views of a delivery-window row. inflate creates the row, and bind looks the
 * views up under it and passes them to the constructor in order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velrevo.R

/** View binding of item_hour_new (a delivery window row), as the delivery-time HourAdapter reads it. */
class ItemHourNewBinding(
    val root: View,
    val tvHour: TextView,
    val tvPrice: TextView,
    val txvRealDeliveryAmount: TextView,
    val txvExpress: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_hour_new, parent, attachToParent))

        /**
         * bind can wrap any view that contains the four ids. A missing one throws
         * NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = ItemHourNewBinding(
            view,
            view.findViewById(R.id.tvHour)!!,
            view.findViewById(R.id.tvPrice)!!,
            view.findViewById(R.id.txvRealDeliveryAmount)!!,
            view.findViewById(R.id.txvExpress)!!
        )
    }
}
