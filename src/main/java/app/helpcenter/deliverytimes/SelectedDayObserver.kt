/*
 * Reacts to any emitted value by making the day at this holder's position the single selected day
 * in the adapter's list. It redraws the affected rows and publishes the new selection.
 */
package app.helpcenter.deliverytimes

import com.velrevo.domain.models.helpcenter.deliveryTimes.Day

class SelectedDayObserver<T>(private val owner: DayAdapter.DayViewHolder,
                             private val position: Int
):io.reactivex.functions.Consumer<T> {

    /**
     * If day 2 is selected and day 5 is tapped, day 2 is cleared and both rows refresh. Tapping
     * the day that is already selected changes nothing.
     */
    override fun accept(t: T) {
        val selectedDay = owner.adapter.days.indexOfFirst {
            it.isSelected
        }
        val newSelectedDay: Day?

        when {
            selectedDay == -1 -> {
                newSelectedDay = owner.adapter.days[position]
                newSelectedDay.isSelected = true

                owner.adapter.notifyItemChanged(position)
                owner.adapter.selectedDay.value = newSelectedDay
            }
            position != selectedDay -> {

                if (owner.adapter.days[selectedDay].isSelected) {
                    owner.adapter.days[selectedDay].isSelected = false
                    owner.adapter.notifyItemChanged(selectedDay)
                }

                newSelectedDay = owner.adapter.days[position]
                newSelectedDay.isSelected = true

                owner.adapter.notifyItemChanged(position)
                owner.adapter.selectedDay.value = newSelectedDay
            }
        }
    }
}
