/*
 * An Rx consumer that ignores the emitted value and hands its order to the adapter's help-center
 * callback.
 */
package app.orderstatus.adapter

import com.velrevo.presentation.models.orders.MyOrder
import io.reactivex.functions.Consumer as Consumer2

class HelpCenterClickHandler<T>(val holder: MyOrdersAdapter.MyOrderViewHolder, val order: MyOrder): Consumer2<T>{

    override fun accept(t: T) {
        holder.adapter.helpCenterClosure(order)
    }
}
