/*
 * Posts a one-off Event to the dialog's resultEvent before dismissing it, so active observers get
 * the result while the sheet is still open.
 */
package app.sheets

import io.reactivex.functions.Consumer as Consumer2
import app.util.Event

internal class ToTakeIntoAccountConsumer<T>(private val dialog: ToTakeIntoAccountDialog) : Consumer2<T> {

	override fun accept(t: T) {
		dialog.resultEvent.value = Event(Unit)
		dialog.dismiss()
	}

}
