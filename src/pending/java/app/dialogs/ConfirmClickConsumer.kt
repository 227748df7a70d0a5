package app.dialogs

/**
 * Fires for confirm clicks and dismisses the popup fragment.
 */
class ConfirmClickConsumer<T : Any> internal constructor(private val fragment: EmergentPopupFragment) : os.d_2<Unit> {

    override fun accept(t: Unit) = fragment.dismiss()
}
