/*
 * Hides the keyboard, wraps the fragment's typed address text in an AddressSelected and hands it,
 * with the selected city, to the fragment's listener.
 */
package app.address

import com.velrevo.domain.models.addresses.AddressSelected
import app.json.hideKeyboardFromActivity
import io.reactivex.functions.Consumer as d_2

internal class ConfirmSelectionConsumer(
    private val fragment: AddressInputFragment,
) : d_2<Unit> {

    /** Función principal que se ejecuta al dar confirmar selección */
    override fun accept(t: Unit) {
        (fragment.activity)?.apply {
            hideKeyboardFromActivity(this)
        }

        val address = AddressSelected(
            addressText = fragment.addressText
        )
        // With no city selected the listener is not called at all.
        fragment.citySelector.selected?.let {
            fragment.listener.showFoundAddress(
                it,
                address,
                false,
                it.addressIsOneField,
            )
        }
    }
}
