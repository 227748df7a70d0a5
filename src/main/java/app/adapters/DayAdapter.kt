/*
 * Shows delivery days as selectable cards in a RecyclerView and tracks one selected position. Each
 * card shows a day name and the two-digit day of the month, and gets a blue outline when selected
 * or a white background otherwise. A tap goes through a throttled click stream to
 * DaySelectionConsumer, which calls selectDay. selectDay redraws the old and new rows and reports
 * the day to onDaySelected.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.deliverytime.Day
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.item_day_new.view.*
import java.util.concurrent.TimeUnit
import app.json.DateHelper
import app.days.toDayName

class DayAdapter(var days: List<Day> = emptyList(),
                 var onDaySelected: ((day: Day, selectedByUser: Boolean) -> Unit)? = null) : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

    /**
     * Null until the first selectDay call; getSelectedDay returns null in that case.
     */
    var selectedPosition: Int? = null

    private val disposables by lazy(DayDisposableFactory)

    override fun getItemCount(): Int {
        return days.size
    }

    fun getSelectedDay(): Day? {
        return selectedPosition?.let { days[it] }
    }

    fun selectDay(position: Int, selectedByUser: Boolean) {
        // Only the upper bound is checked, so a position equal to days.size is ignored.
        if (position <= days.size - 1) {
            selectedPosition?.let { old ->
                if (old != position) {
                    // Both rows are notified so the old card loses its outline and the new one
                    // gains it.
                    selectedPosition = position
                    notifyItemChanged(old)
                    notifyItemChanged(position)
                }
            } ?: run {
                selectedPosition = position
                notifyItemChanged(position)
            }

            // Runs for every in-range position, including the one already selected, so re-tapping
            // a day reports it again.
            onDaySelected?.invoke(days[position], selectedByUser)
        }
    }


    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = days[position]

        holder.view.tvDayText.text = day.id.toDayName(holder.itemView.resources)
        // Takes a value in yyyy-MM-dd form and keeps only its two-digit day of the month.
        holder.view.tvDayNumber.text = DateHelper.reformatDate(day.value, "yyyy-MM-dd", "dd")

        val selected = selectedPosition == position

        if (selected) {
            holder.view.cardDay.setBackgroundResource(R.drawable.shape_rectangle_corner_stroke_blue)
        } else {
            holder.view.cardDay.setBackgroundResource(R.drawable.shape_rectangle_corner_white)
        }

        // A subscription is added on every bind, with the position captured at bind time, and goes
        // into the lazily created composite. It passes selectedByUser as false.
        disposables.add(holder.view.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(DaySelectionConsumer<Unit>(this, position))
                .doOnError(StackTracePrinter)
                .subscribe())
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_new, parent, false))
    }


    class DayViewHolder(val view: View) : RecyclerView.ViewHolder(view)


}
