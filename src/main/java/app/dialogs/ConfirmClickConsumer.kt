/*
 * Rx click consumer for the confirm button, which only dismisses the popup.
 */
package app.dialogs

class ConfirmClickConsumer<T : Any> internal constructor(private val fragment: EmergentPopupFragment) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(t: Unit) = fragment.dismiss()
}
