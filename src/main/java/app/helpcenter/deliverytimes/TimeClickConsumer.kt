/*
 * Handles a click on a time card by moving the isSelected flag in the adapter's times to the
 * clicked entry. It redraws the affected rows and sets the clicked Time on selectedTime.
 */
package app.helpcenter.deliverytimes

import io.reactivex.functions.Consumer as d_2

// Moves the selection to the clicked time and publishes it
class TimeClickConsumer<T>(
    private val holder: TimeAdapter.TimeViewHolder,
    private val position: Int
    ) : d_2<T> {
    override fun accept(t: T) {
        // This is -1 when nothing is selected yet. Clicking the card that is already selected
        // matches neither branch, so nothing is redrawn or republished.
        val oldSelected = holder.adapter.times.indexOfFirst { it.isSelected }
        when {
            oldSelected == -1 -> {
                holder.adapter.times[position].let {
                    it.isSelected = true
                    holder.adapter.notifyItemChanged(position)
                    holder.adapter.selectedTime.value = it
                }
            }
            position != oldSelected -> {
                // The old row is cleared and redrawn before the new one is set, so only one time
                // carries the flag.
                holder.adapter.times[oldSelected].let {
                    if (it.isSelected) {
                        it.isSelected = false
                        holder.adapter.notifyItemChanged(oldSelected)
                    }
                }
                holder.adapter.times[position].let {
                    it.isSelected = true
                    holder.adapter.notifyItemChanged(position)
                    holder.adapter.selectedTime.value = it
                }
            }
        }
    }
}
