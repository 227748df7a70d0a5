/*
 * Renders prize results into the prizes fragment. Loading shows the loading helper. Success fills
 * in the title, time, campaign name and prize list, then logs a prizes-viewed event. Idle closes
 * the fragment.
 */
package account.menu

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import analytics.EventBatch
import analytics.EventFactory
import app.analytics.events.PrizesViewedEvent as PrizesViewedEventBuilder
import analytics.EventRegistry
import loading.LoadingHelper
import app.state.PrizesResult
import com.velrevo.R
import com.velrevo.presentation.views.fragments.PrizesFragment

class PrizesStateObserver(private val fragment: PrizesFragment) :
    Observer<PrizesResult?> {
    override fun onChanged(it: PrizesResult?) {
        when (it) {
            is PrizesResult.Loading -> LoadingHelper.show(fragment)

            is PrizesResult.Success -> {
                LoadingHelper.hide(fragment)
                fragment.title = it.confirmationTitle
                fragment.timeMillis = it.timeMillis
                fragment.findViewCached<AppCompatTextView>(R.id.txvNameCampaign).text = it.name
                fragment.prizesAdapter.apply {
                    prizes.clear()
                    // The list is cleared before adding, so it is replaced rather than extended,
                    // and null prizes are dropped.
                    prizes.addAll(it.prizes.filterNotNull())
                    notifyDataSetChanged()
                }
                val tracker = fragment.prizesEventTracker
                // Missing arguments, or a missing orderId key, give 0.
                val orderId = fragment.arguments?.getLong("orderId") ?: 0L
                val batch = EventRegistry()
                // The builder fills the registry, whose platform events are then wrapped in one
                // batch and logged.
                PrizesViewedEventBuilder(tracker, orderId).invoke(batch)
                tracker.logEvent(EventBatch(EventFactory.create(batch.platformEvents)))
            }
            is PrizesResult.Idle -> fragment.close()
            null -> {}
        }
    }
}
