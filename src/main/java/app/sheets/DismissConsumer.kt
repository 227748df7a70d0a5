/*
 * An Rx consumer that dismisses a ToTakeIntoAccountDialog for each item, ignoring the item's
 * value.
 */
package app.sheets

import io.reactivex.functions.Consumer as Consumer2

/**
 * Button consumer.
 */
internal class DismissConsumer<T>(private val dialog: ToTakeIntoAccountDialog) : Consumer2<T> {

	override fun accept(t: T) {
		dialog.dismiss()
	}

}
