/*
 * Shows a list of the user's orders as cards and only ever appends new pages to that list.
 * updateOrders diffs the current list against the current list plus the new orders, dispatches the
 * changes to this adapter, and then appends the new orders. onBindViewHolder fills each card and
 * subscribes throttled click streams into one shared CompositeDisposable. Those clicks reach
 * HelpCenterClickHandler and OrderStatusClickHandler, which call this adapter's two callbacks
 * through the holder. The subscriptions are cleared only when the adapter is detached from its
 * RecyclerView.
 */
package app.orderstatus.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.models.orders.MyOrder
import app.adapters.ListDiffCallback
import app.binding.ItemMyOrdersLateralMenuBinding
import images.loadImage
import app.json.DateHelper
import app.json.ErrorConsumer
import app.json.PriceFormatter
import compat.ContextColors
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import app.ui.helpers.statusTitle
import functions.RxFunctions
import java.util.concurrent.TimeUnit

class MyOrdersAdapter(
    val helpCenterClosure: (MyOrder) -> Unit,
    val orderStatusClosure: (Long, String) -> Unit
): RecyclerView.Adapter<MyOrdersAdapter.MyOrderViewHolder> (){
    /**
     * Created on the first bind and shared by every row's click subscriptions.
     */
    val disposables = lazy { CompositeDisposable() }

    /**
     * Backing list for getItemCount and binding; nothing in the adapter removes or replaces its
     * entries.
     */
    val orders = ArrayList<MyOrder>()

    override fun getItemCount(): Int {
        return orders.size
    }

   fun updateOrders( orders : List<MyOrder>){
       // The target list is the current orders followed by the new ones, so 3 shown orders plus 2
       // new gives a combined list of 5.
       val diffRecipeList = ArrayList<MyOrder>().apply {
           addAll(this@MyOrdersAdapter.orders)
           addAll(orders)
       }
       // The old list passed in is the live orders list itself, not a copy, so it must not change
       // until calculateDiff has finished.
       val diffCallback = ListDiffCallback(this@MyOrdersAdapter.orders, diffRecipeList, 2)
       DiffUtil.calculateDiff(diffCallback ,true).dispatchUpdatesTo(
           AdapterListUpdateCallback(this)
       )
       // Appending happens only after the diff is dispatched. Appending earlier would make the old
       // list equal to the combined list, and the diff would report no change.
       this.orders.addAll(orders)
    }

    override fun onBindViewHolder(holder: MyOrderViewHolder, position: Int) {
        val order = orders[position]
        holder.binding.apply {
            txvMyOrderSection.text = order.store?.title
            txvMyOrderTotal.text = PriceFormatter.format(order.total)
            // Prefers managementDate and falls back to the order date, both shown as day, short
            // month and year.
            txvMyOrderReceivedDate.text =
            order.managementDate?.let{ date ->
                DateHelper.formatDate(date, "d MMM yyyy")
            } ?: DateHelper.formatDate(order.date, "d MMM yyyy")

            // The same placeholder drawable is used while loading and on error.
            imvIconStatus.loadImage(url = order.store?.logoUrl, placeholderResId = R.drawable.ic_store_place_holder, errorResId = R.drawable.ic_store_place_holder)
            // Builds "#" plus the store colour; with no store colour the card falls back to white.
            mcIconOrderStatus.setCardBackgroundColor( order.store?.appBackgroundColor?.let { Color.parseColor( StringBuilder().append('#').append(it).toString()) } ?: ContextColors.getColor(root.context, R.color.white))
            // The six in-progress statuses share pink, delivered is green and canceled is red. Any
            // other value, including one that matches none of these, gives white.
            val colorStatus = when (order.realStatus) {
                OrderStatusList.VALIDATION.status -> R.color.pink400
                OrderStatusList.INITIATED.status -> R.color.pink400
                OrderStatusList.ROUTED.status -> R.color.pink400
                OrderStatusList.PROGRESS.status -> R.color.pink400
                OrderStatusList.ENLISTED.status -> R.color.pink400
                OrderStatusList.DISPATCHED.status -> R.color.pink400
                OrderStatusList.DELIVERED.status -> R.color.green400
                OrderStatusList.CANCELED.status -> R.color.red400
                else -> R.color.white
            }
            txvMyOrderReceivedDateStatus.setTextColor(ContextColors.getColor(root.context, colorStatus))
            // When statusTitle yields no resource id, orEmpty leaves the text empty.
            txvMyOrderReceivedDateStatus.text = statusTitle(order.realStatus)?.let {
                root.context.getString(it)
            }.orEmpty()
        }
        // Reads the same item as order above. Both handlers capture it, so a click reports the
        // order bound to this row at bind time.
        val orderStatus = orders[position]
        holder.binding.run {
            // throttleFirst passes only the first tap in each 500 ms window, so a double tap fires
            // the callback once; stream errors go to ErrorConsumer.
            disposables.value.add(
                txvMyOrderNeedHelp.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                    HelpCenterClickHandler(holder, orderStatus),
                    ErrorConsumer,
                    RxFunctions.emptyAction,
                    RxFunctions.emptyConsumer
                )
            )
            // A tap anywhere on the card opens the order status. The handler does nothing when the
            // order has no store id.
            disposables.value.add(

                root.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                    OrderStatusClickHandler(holder, orderStatus),
                    ErrorConsumer,
                    RxFunctions.emptyAction,
                    RxFunctions.emptyConsumer
                )
            )
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrderViewHolder {
        val binding =
            ItemMyOrdersLateralMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyOrderViewHolder(binding)
    }

    /**
     * clear disposes every subscription made by any bind but leaves the CompositeDisposable usable
     * if the adapter is attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.value.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Exposes the enclosing adapter so the click handlers can reach its callbacks from the holder
     * alone.
     */
    inner class MyOrderViewHolder(val binding: ItemMyOrdersLateralMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter = this@MyOrdersAdapter
    }

}
