/*
 * Handles a Unit signal on the About Us screen. It records a terms-and-conditions-viewed analytics
 * event, then opens the terms URL in a web view with an empty title.
 */
package app.ui.listeners2

import analytics.EventRegistry as EventBatch
import analytics.EventFactory
import analytics.EventBatch as TrackedEvent
import app.analytics.events.TermsAndConditionsViewedLambda
import com.velrevo.presentation.views.activities.AboutUsActivity
import com.velrevo.ui.WebViewActivity
import io.reactivex.functions.Consumer as Consumer2

class AboutUsBuilderConsumer<T>(private val activity: AboutUsActivity) : Consumer2<Unit> {
    override fun accept(t: Unit) {
        val value = activity.settingsLazy.value
        val batch = EventBatch()
        // EventBatch and TrackedEvent are import aliases of EventRegistry and
        // analytics.EventBatch. The lambda must fill the batch before platformEvents is read on
        // the next line.
        TermsAndConditionsViewedLambda(value).invoke(batch)
        value.track(TrackedEvent(EventFactory.create(batch.platformEvents)))

        WebViewActivity.starter
            .open(activity, AboutUsActivity.getViewModelOf(activity).urlProvider.getTermsUrl(), "")
    }
}
