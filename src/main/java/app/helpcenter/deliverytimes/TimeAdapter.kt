/*
 * Lists the delivery times of one day as cards showing the hour, a delivery price and, when
 * discounted, the struck-through full price. updateTimes swaps in a day's times, and the selection
 * lives in each Time's isSelected flag. TimeClickConsumer changes that flag and publishes the
 * choice through selectedTime, reaching times, selectedTime and the notify calls through
 * TimeViewHolder.adapter. Click subscriptions made at bind time collect in disposables and are
 * cleared when the adapter is detached from its RecyclerView.
 */
package app.helpcenter.deliverytimes

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.deliveryTimes.Time
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_hour_help_center.view.*
import app.departments.ViewInflater
import io.reactivex.disposables.CompositeDisposable as b_2
import cart.adapter.PriceTextBinder
import io.reactivex.internal.functions.Functions as a_2
import app.department.TextColorUtils
import app.json.ErrorConsumer
import app.json.PriceFormatter
import views.ViewVisibility

class TimeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val times = mutableListOf<Time>()
    val disposables by lazy { b_2() }

    val selectedTime = MutableLiveData<Time>()

    override fun getItemCount(): Int {
        return times.size
    }

    /**
     * Returns the first flagged time, or null if none is flagged or the list is empty.
     */
    fun findSelectedTime(): Time? = times.find { it.isSelected }

    /** Shows the chosen day's times. */
    fun updateTimes(newTimes: List<Time>) {
        times.clear()
        times.addAll(newTimes)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeViewHolder
        val time = times[position]

        holder.itemView.apply {
            txvHour.text = time.time
            // A null deliveryAmount clears the price and hides the real amount. A
            // positive amount shows a grey price, and zero or below shows the free label in green.
            txvPrice.text = ""
            ViewVisibility.hide(txvRealDeliveryAmount)
            time.deliveryAmount?.let {
                if (it > 0) {
                    PriceTextBinder.setPriceText(txvPrice, "itemView.txvPrice", it)
                    txvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.charcoal_light_grey))
                    // A missing real amount counts as 0.0, which fails the check below, so the
                    // full price stays hidden.
                    val realAmount = time.realDeliveryAmount ?: 0.0
                    // The real amount is shown struck through when it is above the charged one
                    if (realAmount > 0 && realAmount > it) {
                        txvRealDeliveryAmount.text = PriceFormatter.format(realAmount)
                        txvRealDeliveryAmount.paintFlags =
                            txvRealDeliveryAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        ViewVisibility.show(txvRealDeliveryAmount)
                    } else {
                        ViewVisibility.hide(txvRealDeliveryAmount)
                    }
                } else {
                    txvPrice.text = context.getString(R.string.title_free_product)
                    TextColorUtils.applyTextColor(this, "itemView", R.color.green600, txvPrice)
                    ViewVisibility.hide(txvRealDeliveryAmount)
                }
            }
            if (time.isSelected) {
                cardHour.setBackgroundResource(R.drawable.shape_rectangle_corner_stroke_blue)
            } else {
                cardHour.setBackgroundResource(R.drawable.shape_rectangle_corner_white)
            }
            // Clicks are throttled to one per 500 ms
            disposables.add(
                this
                    .clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(TimeClickConsumer(holder, position), ErrorConsumer.instance, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ViewInflater.inflate(parent, R.layout.item_hour_help_center, parent, false)
        return TimeViewHolder(inflater)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Exposes the outer adapter to TimeClickConsumer, which only holds the holder.
         */
        val adapter get() = this@TimeAdapter
    }
}
