/*
 * Lists delivery days as cards, keeping the selection as an isSelected flag on each Day and
 * publishing the chosen Day through selectedDay. updateDays replaces the list, and initSelectedDay
 * then marks and publishes a starting day, so it needs days filled first. Each bound card sends
 * throttled clicks to a SelectedDayObserver built from its holder and position. Those
 * subscriptions stay in disposables until the adapter is detached.
 */
package app.helpcenter.deliverytimes

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import calendar.DayNames
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_day_help_center.view.*
import app.departments.ViewInflater
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import app.json.DateHelper
import app.json.ErrorConsumer

class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val days = mutableListOf<Day>()
    /**
     * Created on first bind and cleared, not disposed, on detach, so it can still take
     * subscriptions if the adapter is attached again.
     */
    val disposables by lazy { b_2() }

    val selectedDay = MutableLiveData<Day>()

    override fun getItemCount(): Int {
        return days.size
    }

    /**
     * Returns the first flagged day, or null when none is flagged or the list is empty.
     */
    fun findSelectedDay(): Day? = days.find { it.isSelected }

    /** Shows the order's available days in place of the ones shown before. */
    fun updateDays(newDays: List<Day>) {
        days.clear()
        days.addAll(newDays)
        notifyDataSetChanged()
    }

    /** Publishes the day the server marked as selected, else the first one, so its times show. */
    fun initSelectedDay() {
        // With an empty list neither fallback yields a day, so the method returns without
        // publishing anything.
        val day = findSelectedDay() ?: days.firstOrNull() ?: return
        day.isSelected = true
        notifyItemChanged(days.indexOf(day))
        selectedDay.value = day
    }

    /** Every day but the given one. */
    fun getDaysButManySkip(day: Day): List<Day> = days.filter { it !== day }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DayViewHolder
        val day = days[position]

        holder.itemView.apply {
            txvDayText.text = DayNames.getDayName(day.id, resources)
            txvDayNumber.text =
                DateHelper.reformatDate(day.value, "yyyy-MM-dd", "dd")
            if (day.isSelected) {
                cardDay.setBackgroundResource(R.drawable.shape_rectangle_corner_stroke_blue)
            } else {
                cardDay.setBackgroundResource(R.drawable.shape_rectangle_corner_white)
            }

            // Clicks are throttled to one per 500 ms
            disposables.add(
                this
                    .clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(SelectedDayObserver(holder, position), ErrorConsumer.instance, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ViewInflater.inflate(parent, R.layout.item_day_help_center, parent, false)
        return DayViewHolder(inflater)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Lets click handlers reach this adapter's list and LiveData through the holder.
         */
        val adapter get() = this@DayAdapter
    }
}
