/*
 * Explains in a GeneralFullButtonsSheet, built from a plain Context, that notifications were
 * turned off. Its button logs an analytics event through a tracker injected by Koin and then
 * closes the sheet.
 */
package app.sheets

import android.content.Context
import com.velrevo.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.analytics.events.AdvertisingPrefsOffConfirmedTracker
import app.analytics.events.CreditCardTracker

internal class NotificationsDisabledDialog(
	context: Context,
) : GeneralFullButtonsSheet(context), KoinComponent {

	/**
	 * Injected lazily, so the tracker is first resolved when the button is clicked.
	 */
	private val viewModel: CreditCardTracker by inject()

	init {
		title = context.getString(R.string.title_notifications_disable)
		description = context.getString(R.string.description_notifications_disable)
		containedText = context.getString(R.string.btn_understand)
		// AdvertisingPrefsOffConfirmedTracker is invoked on a fresh EventRegistry; that registry's
		// platformEvents are then wrapped in one EventBatch and logged before the sheet closes.
		containedAction = {
			val tracker = viewModel
			val builder = AdvertisingPrefsOffConfirmedTracker(tracker)
			val batch = EventRegistry()
			builder.invoke(batch)
			tracker.logEvent(EventBatch(EventFactory.create(batch.platformEvents)))
			dismiss()
		}
	}
}
