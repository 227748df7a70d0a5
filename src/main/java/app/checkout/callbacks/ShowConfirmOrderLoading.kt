/*
 * When invoked, this asks the parent observer's activity to refresh cart totals, passing true.
 */
package app.checkout.callbacks

class ShowConfirmOrderLoading(val parent: ConfirmOrderStateObserver) : () -> Unit {

    override fun invoke() = with(parent) {
        activity.refreshCartTotals(true)
    }

}
