/*
 * Applies score flow events to the score activity. A progress update stores the step, moves the
 * progress bar, invalidates the options menu and sets whether the up arrow shows. The two save
 * events pass the rating to errorViewModel: the positive one with a timestamp and the negative one
 * with the order details. A value that is not a ScoreEvents.Event throws on the cast.
 */
package app.ui.listeners2

import androidx.core.widget.ContentLoadingProgressBar
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import app.events.ScoreEvents
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.functions.Consumer as Consumer2

class ScoreStateConsumer<T>(private val activity: ScoreActivity) : Consumer2<T> {

    override fun accept(t: T) {
        val event = t as ScoreEvents.Event
        when (event) {
            is ScoreEvents.Event.UpdateProgress -> {
                val progressValue = event.progress
                // The step is saved on the activity before the options menu is invalidated, so a
                // menu rebuild that follows sees the new value.
                activity.scoreStatus = progressValue
                activity.findViewById<ContentLoadingProgressBar>(R.id.pbOrderScore)!!.progress = progressValue
                activity.invalidateOptionsMenu()
                // Steps other than 1 to 5 only update the bar and the menu and leave the up arrow
                // unchanged. Steps 4 and 5 also hide the progress bar.
                when (progressValue) {
                    1 -> activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    // At step 2 the flag follows whether an expectations step came before.
                    2 -> if (!activity.existExpectativeAnswer) {
                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    } else {
                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    }
                    3 -> activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    4 -> {
                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        activity.findViewById<ContentLoadingProgressBar>(R.id.pbOrderScore)!!.hide()
                    }
                    5 -> {
                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        activity.findViewById<ContentLoadingProgressBar>(R.id.pbOrderScore)!!.hide()
                    }
                }
            }
            is ScoreEvents.Event.SavePositiveRateOrder -> {
                // Formats the current moment as a two-digit year through seconds, followed by the
                // numeric zone offset, in the default locale and time zone.
                val formattedDate = SimpleDateFormat("yyMMddHHmmssZ", Locale.getDefault()).format(Calendar.getInstance().time)
                activity.errorViewModel.savePositiveScore(formattedDate, event.orderScoreToSaveModel, "success")
            }
            is ScoreEvents.Event.SaveNegativeRateOrder -> {
                activity.errorViewModel.saveScore(
                    event.orderId,
                    "bad",
                    event.comment,
                    event.orderProducts,
                    event.otherReason
                )
            }
            else -> Unit
        }
    }

}
