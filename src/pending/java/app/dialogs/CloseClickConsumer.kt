package app.dialogs

/**
 * Fires for close icon clicks; its behaviour matches the confirm consumer.
 */
class CloseClickConsumer<T : Any> internal constructor(private val fragment: EmergentPopupFragment) : os.d_2<Unit> {

    override fun accept(t: Unit) = fragment.dismiss()
}
