/*
 * Tells DiffUtil how two lists differ, with the type argument choosing which model class the items
 * are cast to and which id marks the same item. Two items match when their ids are equal, and they
 * count as unchanged when equals says so.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.velrevo.presentation.models.ProductSearch
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.orders.MyOrder
import com.velrevo.presentation.models.ordersStore.OrdersStore
import com.velrevo.presentation.models.stories.ChannelArguments

/**
 * Type 0 is ProductSearch, 1 is Store, 2 is MyOrder, 3 is OrdersStore, and any other value, such
 * as 4 or -1, is ChannelArguments.
 */
class ListDiffCallback(private val oldList: List<Any?>,
                       private val newList: List<Any?>,
                       private val type: Int) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            // Only this branch accepts null items here: two nulls match, and a null against a
            // product does not.
            0 ->
                (oldList[oldItemPosition] as ProductSearch?)?.id ==
                        (newList[newItemPosition] as ProductSearch?)?.id
            // These casts are to non-null types, so a null item throws here.
            1 -> (oldList[oldItemPosition] as Store).id ==
                    (newList[newItemPosition] as Store).id
            2 -> (oldList[oldItemPosition] as MyOrder).orderId ==
                    (newList[newItemPosition] as MyOrder).orderId
            3 -> (oldList[oldItemPosition] as OrdersStore).orderId ==
                    (newList[newItemPosition] as OrdersStore).orderId
            else -> (oldList[oldItemPosition] as ChannelArguments).channelId ==
                    (newList[newItemPosition] as ChannelArguments).channelId
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Compares whole items with equals; the nullable casts let two nulls count as unchanged in
     * every branch.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 ->
                (oldList[oldItemPosition] as ProductSearch?) ==
                        (newList[newItemPosition] as ProductSearch?)
            1 -> (oldList[oldItemPosition] as Store?) ==
                    (newList[newItemPosition] as Store?)
            2 -> (oldList[oldItemPosition] as MyOrder?) ==
                    (newList[newItemPosition] as MyOrder?)
            3 -> (oldList[oldItemPosition] as OrdersStore?) ==
                    (newList[newItemPosition] as OrdersStore?)
            else -> (oldList[oldItemPosition] as ChannelArguments?) ==
                    (newList[newItemPosition] as ChannelArguments?)
        }
    }

}
