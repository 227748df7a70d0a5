/*
 * Click handler for the other-orders option: it records an analytics event through the fragment's
 * tracker, then opens MyOrdersActivity with isDeepLink set to false.
 */
package app.help

import android.content.Intent
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.analytics.events.HelpOtherOrdersEventBuilder
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import io.reactivex.functions.Consumer as d_2

class OpenMyOrdersConsumer<T>(private val fragment: HelpCenterHomeFragment): d_2<T> {

    override fun accept(t: T) {

        val tracker = fragment.cartStore
        // A new registry is created on every click, so each tracked batch contains only the events
        // the builder adds for this click.
        val eventFactory = EventRegistry()
        HelpOtherOrdersEventBuilder(tracker).invoke(eventFactory)
        tracker.track(EventBatch(EventFactory.create(eventFactory.platformEvents)))

        fragment.requireContext().let {
            Intent(it, MyOrdersActivity::class.java).apply {
                putExtra("isDeepLink", false)
            }.also { intent ->
                it.startActivity(intent)
            }
        }
    }
}
