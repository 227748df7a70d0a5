/*
 * Shows delivery time slots as selectable cards, each with its hour, its price and an optional
 * express label. A cost above zero shows as a grey amount, with the real amount struck through
 * when that is higher; otherwise a green free label shows. Each view holder subscribes to its own
 * clicks only once. At click time it reads the holder's current adapter position and calls
 * selectTime, which redraws the changed rows and passes the chosen Time to onTimeSelected.
 */
package app.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.deliverytime.Time
import com.jakewharton.rxbinding3.view.clicks
import views.invisible
import views.show as visible
import kotlinx.android.synthetic.main.item_hour_new.view.*
import java.util.concurrent.TimeUnit
import app.json.AmountFormatter
import app.json.ErrorConsumer

class HourAdapter(var times: List<Time> = emptyList(),
                  var showExpress: Boolean = false,
                  var onTimeSelected: ((time: Time) -> Unit)? = null) : RecyclerView.Adapter<HourAdapter.HourViewHolder>() {

    /**
     * Null until the first selection; getSelectedTime returns null in that case.
     */
    var selectedPosition: Int? = null

    private val disposables by lazy(HourDisposableFactory)

    override fun getItemCount(): Int {
        return times.size
    }

    fun getSelectedTime(): Time? {
        return selectedPosition?.let { times[it] }
    }

    fun selectTime(position: Int) {
        // Selecting the current position again does nothing, and onTimeSelected does not fire.
        if (selectedPosition != position) {
            selectedPosition?.let { old ->
                selectedPosition = position
                notifyItemChanged(old)
                notifyItemChanged(position)
            } ?: run {
                selectedPosition = position
                notifyItemChanged(position)
            }

            // Fires only when the selection actually changed.
            onTimeSelected?.invoke(times[position])
        }
    }


    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        val time = times[position]

        val selected = selectedPosition == position
        // Read once per bind; the express label logic below depends on it.
        val isExpress = showExpress

        with(holder) {
            view.tvHour.text = time.time

            if (time.deliveryAmount > 0) {
                view.tvPrice.text = AmountFormatter.format(time.deliveryAmount)
                view.tvPrice.setTextColor(ContextCompat.getColor(view.context, R.color.charcoal_light_grey))
                val realDeliveryAmount = time.realDeliveryAmount
                // The struck-through amount shows only when it is above zero and above the charged
                // amount. For example, a charged amount of 30 with a real amount of 50 shows 30,
                // plus 50 struck through.
                if (realDeliveryAmount > 0 && realDeliveryAmount > time.deliveryAmount) {
                    view.txvRealDeliveryAmount.text = AmountFormatter.format(realDeliveryAmount)
                    // OR-ing keeps the view's existing paint flags and adds strike-through.
                    view.txvRealDeliveryAmount.paintFlags = view.txvRealDeliveryAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    view.txvRealDeliveryAmount.visible()
                } else {
                    // invisible keeps the label's space in the layout, so rows stay the same size.
                    view.txvRealDeliveryAmount.invisible()
                }
            } else {
                view.tvPrice.text = view.context.getString(R.string.title_free_product)
                view.tvPrice.setTextColor(ContextCompat.getColor(view.context, R.color.green600))
                view.txvRealDeliveryAmount.invisible()
            }

            // The express label is set only when showExpress is false; when it is true, the label
            // keeps whatever visibility it had from an earlier bind.
            if (!isExpress) {
                if (time.isExpress) {
                    view.txvExpress.visible()
                } else {
                    view.txvExpress.invisible()
                }
            }

            if (selected) {
                view.cardHour.setBackgroundResource(R.drawable.shape_rectangle_corner_stroke_blue)
            } else {
                view.cardHour.setBackgroundResource(R.drawable.shape_rectangle_corner_white)
            }

            // Each holder adds one subscription to the shared composite. The 500 ms throttle
            // drops double taps.
            if (!clicksBound) {
                clicksBound = true
                // The position is read when the click happens, not when the row is bound, so a
                // recycled holder selects the row it currently shows; a click with NO_POSITION is
                // ignored.
                disposables.add(view.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe ({ adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { selectTime(it) } }, ErrorConsumer))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        return HourViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hour_new, parent, false))
    }


    class HourViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set on first bind and kept across rebinds, so a holder never adds a second click
         * subscription.
         */
        var clicksBound = false
    }


}
