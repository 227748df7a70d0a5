/*
 * Shows OrdersStore entries as cards, each with a status icon and text, a formatted date and a
 * total, and the whole card is clickable. Rows bind straight from the orders list, which items
 * exposes without a copy; nothing in this adapter fills that list or notifies changes. Each bind
 * adds a throttled click subscription that hands the holder and the order to OrderStatusLauncher.
 * All of these subscriptions share one CompositeDisposable, which is cleared when the adapter is
 * detached.
 */
package app.orderstatus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.presentation.models.ordersStore.OrdersStore
import layouts.ItemMyOrdersBinding
import app.json.DateHelper
import app.json.ErrorConsumer
import app.json.PriceFormatter
import app.json.PumFormatter
import com.jakewharton.rxbinding3.view.clicks
import androidx.core.content.ContextCompat as ContextDrawables
import io.reactivex.disposables.CompositeDisposable
import status.ModuleBuilder
import functions.RxFunctions
import java.util.concurrent.TimeUnit

class OrdersStoreAdapter: RecyclerView.Adapter<OrderStatusViewHolder>()   {

    /**
     * Created on the first bind and shared by every row's click subscription.
     */
    val disposables = lazy { CompositeDisposable() }

    val  orders = ArrayList<OrdersStore>()

    /** The orders shown, as the orders tab's observer replaces them. */
    val items: ArrayList<OrdersStore> get() = orders

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {

        val ordersStore =  orders[position]
        disposables.value.also{
            val statusId = ordersStore.realStatus
           holder.binding.apply {
               imvIconOrderStatus.setImageDrawable(ContextDrawables.getDrawable(root.context,ModuleBuilder.statusIconRes(statusId)))
               // Prefers managementDate and falls back to the order date, formatted as short
               // month, day, year and 12-hour time. The result then goes through PumFormatter
               // before it is shown.
               val date = ordersStore.managementDate?.let{ DateHelper.instance.formatDate(it, "MMM d yyyy, h:mm a")}
                   ?: DateHelper.instance.formatDate(ordersStore.date, "MMM d yyyy, h:mm a")
               // When there is no text resource for the status, the text is left empty.
               txvOrderStatus.text = ModuleBuilder.statusTextRes(ordersStore.realStatus)?.let {
                   root.context.getString(it)
               }.orEmpty()
               txvDateStatusToOrder.text = PumFormatter.format(date)
               txvTotalPriceOrder.text = PriceFormatter.format(ordersStore.total)
               // Only the first tap in each 500 ms window gets through, so a double tap launches
               // the order status once.
               it.add(
                   root
                       .clicks()
                       .throttleFirst(500L, TimeUnit.MILLISECONDS)
                       .subscribe(
                           OrderStatusLauncher(holder, ordersStore),
                           ErrorConsumer,
                           RxFunctions.emptyAction,
                           RxFunctions.emptyConsumer
                       )
               )
           }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        val binding = ItemMyOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return  OrderStatusViewHolder(binding)
    }

    /**
     * Disposes every row's subscription together and keeps the container reusable for a later
     * attach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.value.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

}
