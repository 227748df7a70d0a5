/*
 * Runs the dialog's positive action, if set, and then always dismisses it.
 */
package app.orders.dialogs

import io.reactivex.functions.Consumer

class PositiveClickConsumer(private val dialog: AlreadyBoughtDialog) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        dialog.positiveAction?.invoke()
        dialog.dismiss()
    }
}
