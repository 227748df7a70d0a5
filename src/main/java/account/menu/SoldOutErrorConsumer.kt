/*
 * Error path of the delayed close, doing the same teardown as SoldOutDismissAction so the screen
 * still closes if the timer fails.
 */
package account.menu

class SoldOutErrorConsumer(private val callback: ReplacementConfirmedCallback) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callback.fragment.yourCartHasBeenUpdatedSheetDialog.dismiss()
        callback.fragment.onDismissCallback?.invoke()
        callback.fragment.dismiss()
    }
}
