/*
 * Rx click consumer that dismisses the given popup fragment on each emission.
 */
package app.dialogs

class CloseClickConsumer<T : Any> internal constructor(private val fragment: EmergentPopupFragment) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(t: Unit) = fragment.dismiss()
}
