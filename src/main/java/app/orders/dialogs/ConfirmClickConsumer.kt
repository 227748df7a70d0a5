/*
 * Forwards each confirm click to the dialog's dismissAction, if one is set.
 */
package app.orders.dialogs

import io.reactivex.functions.Consumer

class ConfirmClickConsumer(private val dialog: BaseOrderNewsDialog) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        dialog.dismissAction?.invoke()
    }
}
