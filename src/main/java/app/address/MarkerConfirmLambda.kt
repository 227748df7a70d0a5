/*
 * Enables the confirm-marker button from the passed flag and toggles the fragment's camera,
 * location and address-update flags.
 */
package app.address

import app.binding.LocateAddressMapBinding

internal class MarkerConfirmLambda(
    private val markerBinding: LocateAddressMapBinding,
    private val fragment: LocateAddressMapFragment,
) : (Boolean) -> Unit {

    /** Habilita el botón de confirmar y actualiza las banderas de movimiento del mapa */
    override fun invoke(canMoveCamera: Boolean) {
        markerBinding.btnConfirmMarker.isEnabled = canMoveCamera
        // wasCameraMoved works as a one-shot flag: ViewStateObserver sets it after a successful
        // lookup, and the next call here clears it along with the other two flags; any other call
        // sets both true.
        if (fragment.wasCameraMoved) {
            fragment.wasCameraMoved = false
            fragment.wasLocationLoaded = false
            fragment.shouldUpdateAddress = false
        } else {
            fragment.wasLocationLoaded = true
            fragment.shouldUpdateAddress = true
        }
    }
}
