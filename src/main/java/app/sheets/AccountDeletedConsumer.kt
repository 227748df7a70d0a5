/*
 * On each click event, it dismisses the account-deleted sheet and then posts a one-off Event to
 * its resultSource.
 */
package app.sheets

import io.reactivex.functions.Consumer as Consumer2
import app.util.Event

internal class AccountDeletedConsumer<T>(private val dialog: AccountDeletedDialog) : Consumer2<T> {

	override fun accept(t: T) {
		dialog.dismiss()
		dialog.resultSource.value = Event(Unit)
	}

}
