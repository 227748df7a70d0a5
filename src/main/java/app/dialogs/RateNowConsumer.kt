/*
 * Rate-now handler: sets the submitted flag first so the later dismiss skips dismissal tracking,
 * then records the rating and signals dismissEvents.
 */
package app.dialogs

import io.reactivex.functions.Consumer

class RateNowConsumer<T>(private val ratingDialog: RatingAppDialog) : Consumer<T> {
    override fun accept(action: T) {
        ratingDialog.apply {
            ratingSubmitted = true
            eventTracker.trackAppRated()
            ratingStore.markRatingAppShown()
            dismissEvents.value = Unit
            dismiss()
        }
    }
}
