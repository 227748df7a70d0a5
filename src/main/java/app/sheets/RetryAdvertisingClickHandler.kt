/*
 * Rx consumer that ignores the emitted value, posts a one-shot Event on the advertising error
 * sheet, then dismisses it.
 */
package app.sheets

import app.util.Event
import io.reactivex.functions.Consumer as d_2

class RetryAdvertisingClickHandler<T>(private val dialog: AdvertisingErrorDialog) : d_2<T> {

    override fun accept(t: T) {
        dialog.resultEvents.value = Event(Unit)
        dialog.dismiss()
    }
}
