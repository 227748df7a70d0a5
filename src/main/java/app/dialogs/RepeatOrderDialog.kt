/*
 * Yes/continue sheet built on GeneralSheet whose negative action dismisses it. Every dismissal, by
 * that action or any other way, sends a trackScreen event for the order details screen.
 */
package app.dialogs

import android.content.Context
import app.analytics.events.ScreenEventsDispatcher
import app.sheets.GeneralSheet
import com.velrevo.R

/**
 * Dialog to repeat order
 */
class RepeatOrderDialog(
        context: Context,
        private val trackScreenEventsDispatcher: ScreenEventsDispatcher,
) : GeneralSheet(context) {

    init {
        title = context.getString(R.string.title_repeat_order_dialog)
        positiveText = context.getString(R.string.btn_yes_continue)
        negativeAction = { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
        trackScreenEventsDispatcher.trackScreen("status_tracker/order_details")
    }
}
