/*
 * Handles RatingUiState updates on the score screen. A Success with rating "success" sends the
 * rating, hides loading and shows a completion dialog whose Done button dismisses it and goes
 * back. Rating "bad" sends the rating, posts an event to show the negative-score component and
 * finishes the activity. Either error state reveals the sending-error layout.
 */
package app.ui.listeners2

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.events.ScoreEvents
import com.jakewharton.rxbinding3.view.clicks
import app.json.ErrorConsumer
import loading.LoadingHelper
import app.review.RatingUiState
import functions.RxFunctions
import views.show
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import java.util.concurrent.TimeUnit

class ScoreStateObserver2<T>(private val activity: ScoreActivity) : Observer<T> {
    override fun onChanged(result: T) {
        when (val d = result as RatingUiState) {
            is RatingUiState.Success -> {
                when (d.rating) {
                    "success" -> {
                        activity.sendRating()
                        LoadingHelper.hideLoading(activity)
                        val alertDialog: AlertDialog
                        val builder = AlertDialog.Builder(activity)
                        val dialogView =
                            activity.layoutInflater.inflate(R.layout.finished_order_rate_dialog, null)
                        val btnDone: AppCompatButton = dialogView.findViewById(R.id.btnDone)!!
                        // A non-cancelable dialog is not dismissed by back presses or outside
                        // taps, so the Done button is the only way out.
                        builder.setCancelable(false)
                        builder.setView(dialogView)
                        alertDialog = builder.create()
                        // Taps are throttled to the first in each 500 ms window, so a double tap
                        // cannot go back twice; the subscription is added to the activity's
                        // disposables, and errors go to ErrorConsumer.
                        activity.disposables.add(btnDone.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe({
                                if (alertDialog.isShowing) alertDialog.dismiss()
                                activity.onBackPressed()
                            }, ErrorConsumer, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))
                        alertDialog.show()
                    }
                    "bad" -> {
                        activity.sendRating()
                        LoadingHelper.hideLoading(activity)
                        ScoreEvents.post(ScoreEvents.Event.ShowNegativeScoreComponent(true))
                        activity.finish()
                    }
                    else -> {

                    }
                }
            }
            is RatingUiState.ErrorMessage, is RatingUiState.ErrorResource -> {
                // The !! throws if the error layout is not part of the activity's content view.
                val layoutScoreSendingError =
                    activity.findViewById<ConstraintLayout>(R.id.layoutScoreSendingError)!!
                layoutScoreSendingError.show()
            }
            else -> {
                // Unused
            }
        }
    }
}
