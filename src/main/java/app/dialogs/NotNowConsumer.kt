/*
 * Not-now handler: tracks dismissal, then sets the submitted flag so dismiss() doesn't track
 * twice.
 */
package app.dialogs

import io.reactivex.functions.Consumer

class NotNowConsumer<T>(private val ratingDialog: RatingAppDialog) : Consumer<T> {
    override fun accept(action: T) {
        ratingDialog.apply {
            trackDismiss()
            ratingSubmitted = true
            dismiss()
        }
    }
}
