package app.address

import io.reactivex.functions.Consumer as d_2

internal class BackPressConsumer(
    private val fragment: LocateAddressMapFragment,
) : d_2<Unit> {

    /** Función principal para cerrar el fragment con el botón de atrás */
    override fun accept(t: Unit) {
        // Does nothing if the fragment is detached from its activity.
        fragment.activity?.onBackPressed()
    }
}
