package account.menu

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import analytics.EventBatch
import analytics.EventFactory
import app.analytics.TrackedEvent
import app.analytics.events.PrizesViewedEventBuilder
import app.loading.hideLoading
import app.loading.showLoading
import app.state.PrizesResult
import com.velrevo.R
import com.velrevo.presentation.views.fragments.PrizesFragment

class PrizesStateObserver(private val fragment: PrizesFragment) :
    Observer<PrizesResult?> {
    override fun onChanged(it: PrizesResult?) {
        when (it) {
            is PrizesResult.Loading -> fragment.showLoading()

            is PrizesResult.Success -> {
                fragment.hideLoading()
                fragment.confirmationTitle = it.confirmationTitle
                fragment.timeMillis = it.timeMillis
                fragment.findViewCached<AppCompatTextView>(R.id.txvNameCampaign).text = it.name
                fragment.prizesAdapter.apply {
                    // Replaces the whole list and redraws it, so repeated results never duplicate
                    // prizes.
                    items.clear()
                    items.addAll(it.prizes)
                    notifyDataSetChanged()
                }
                val tracker = fragment.prizesEventTracker
                // Falls back to 0 when arguments are missing; getLong itself returns 0 when the
                // key is absent.
                val orderId = fragment.arguments?.getLong("orderId") ?: 0L
                val batch = EventBatch()
                // The builder fills the batch, which is then sent as a single tracked event.
                PrizesViewedEventBuilder(tracker, orderId).invoke(batch)
                tracker.send(TrackedEvent(EventFactory.create(batch.entries)))
            }
            is PrizesResult.Idle -> fragment.close()
            null -> {}
        }
    }
}
