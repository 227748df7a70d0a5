/*
 * Drives the orders screen from order-state changes. Loading shows the progress bar. Success diffs
 * the new orders into the adapter and switches paging and the list, empty and error layouts. Error
 * shows either the error layout or the empty layout, depending on login.
 */
package storehome

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.adapters.ListDiffCallback
import app.binding.FragmentOrdersStoreBinding
import app.state.OrdersState
import app.ui.util.gone
import app.ui.util.visible

class OrdersStateObserver(
    private val binding: FragmentOrdersStoreBinding,
    private val fragment: OrdersStoreFragment
) : Observer<OrdersState> {

    override fun onChanged(state: OrdersState) {
        when (state) {
            is OrdersState.Loading -> binding.pbOrderScore.visible()
            is OrdersState.Success -> {
                binding.pbOrderScore.gone()
                val orders = state.orders
                val pagination = state.pagination
                // The !! throws if the fragment's binding is null when a success state arrives.
                val fragmentBinding = fragment.binding!!
                if (orders.isNotEmpty()) {
                    val adapter = fragment.ordersAdapter
                    // The diff must be computed against the old items before they are replaced, or
                    // it would compare the new list with itself. The value 3 is handed to
                    // ListDiffCallback, and true turns on move detection.
                    val diffResult = DiffUtil.calculateDiff(ListDiffCallback(adapter.items, orders, 3), true)
                    adapter.items.clear()
                    adapter.items.addAll(orders)
                    // Dispatching the diff sends item-level insert, remove, move and change calls
                    // instead of a full data-set refresh.
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                    // Stop paging once the last page has been loaded
                    if (pagination.currentPage >= pagination.totalPages) {
                        // For example, with currentPage 4 and totalPages 4, scrolling stops asking
                        // for more pages.
                        fragment.paginationScroll.disable()
                    } else {
                        fragment.paginationScroll.enable()
                    }
                    fragmentBinding.layoutEmptyOrders.s().gone()
                    fragmentBinding.layoutErrorResponse.root.gone()
                    fragmentBinding.rcvOrdersStore.visible()
                } else if (pagination.currentPage <= 1) {
                    fragmentBinding.rcvOrdersStore.gone()
                    fragmentBinding.layoutEmptyOrders.s().visible()
                }
            }
            is OrdersState.Error -> {
                binding.pbOrderScore.gone()
                if (state.isUserLogged) {
                    binding.layoutErrorResponse.root.visible()
                } else {
                    binding.layoutEmptyOrders.s().visible()
                }
            }
        }
    }
}
