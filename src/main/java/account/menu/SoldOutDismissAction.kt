/*
 * Runs when the delayed close completes: it dismisses the cart-updated sheet, notifies the
 * optional dismiss listener, then dismisses the fragment.
 */
package account.menu

class SoldOutDismissAction(private val callback: ReplacementConfirmedCallback) : io.reactivex.functions.Action {
    override fun run() {
        callback.fragment.yourCartHasBeenUpdatedSheetDialog.dismiss()
        callback.fragment.onDismissCallback?.invoke()
        callback.fragment.dismiss()
    }
}
