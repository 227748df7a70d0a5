/*
 * Handles a throttled tap on the rating dialog's close icon by asking for confirmation instead of
 * closing at once. Only after the user confirms does it log a score-opened event for the order and
 * dismiss the rating fragment.
 */
package app.rating

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import com.velrevo.R
import app.dialogs.CloseRateDialog
import app.analytics.events.ScoreOpenedBuilder
import io.reactivex.functions.Consumer as d_2

class FinishRateConfirmer(
    private val fragment: OrderRateDialogFragment,
) : d_2<Unit> {
    override fun accept(aVoid: Unit) {
        fragment.apply {
            // When the fragment is detached and context is null, no confirmation dialog is shown
            // and the tap is ignored.
            context?.let {
                // The confirm callback builds the event into a fresh EventRegistry, wraps its
                // platformEvents into one EventBatch and sends it through surveyService before
                // dismissing; the order id goes as a string, "0" when the argument is missing.
                CloseRateDialog(
                    context = it,
                    title = it.getString(R.string.description_are_you_sure_to_finish_this_rate),
                    description = it.getString(R.string.description_you_can_rate_late),
                    onConfirmCloseListener = {
                        // Fill the event properties through the builder and send them
                        val eventBuilder = ScoreOpenedBuilder(
                            surveyService,
                            screen = "Global score",
                            orderId = orderId.toString(),
                        )
                        val registry = EventRegistry()
                        eventBuilder.invoke(registry)
                        surveyService.logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
                        dismiss()
                    }
                ).show()
            }
        }
    }
}
