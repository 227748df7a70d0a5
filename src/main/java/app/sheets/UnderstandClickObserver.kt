/*
 * Forwards each throttled acknowledge click to OrdersInProgressDialog.onUnderstood.
 */
package app.sheets

import io.reactivex.functions.Consumer

internal class UnderstandClickObserver(private val dialog: OrdersInProgressDialog) : Consumer<Unit> {
    override fun accept(t: Unit) = dialog.onUnderstood()
}
