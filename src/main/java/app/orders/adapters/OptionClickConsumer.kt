/*
 * Rx consumer that, on each click event, passes the bound option's id to the adapter's
 * onClickOption callback.
 */
package app.orders.adapters

import com.velrevo.presentation.models.orderStatus.Option
import io.reactivex.functions.Consumer as d_2

class OptionClickConsumer(
    private val adapter: OrderStatusOptionsAdapter,
    val holder: OrderStatusOptionsAdapter.OptionViewHolder,
    val option: Option
) : d_2<Unit> {

    override fun accept(t: Unit) {
        adapter.onClickOption(option.id)
    }
}
