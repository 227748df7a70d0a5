/*
 * Closes the prize detail dialog for each debounced close-button click; the click value is
 * ignored.
 */
package app.dialogs

import io.reactivex.functions.Consumer as Consumer2

class PrizeBinDismissConsumer<T>(private val owner: PrizeBinDetailDialog) : Consumer2<T> {
    override fun accept(value: T) {
        owner.dismiss()
    }
}
