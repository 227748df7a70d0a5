/*
 * On confirmation from the map screen, reads the camera target and the entered text, sends a
 * tracking event, then passes the selected city and an updated selected address to the dialog
 * events listener. The fragment's wasMapReady and wasLocationLoaded flags and its pending fields,
 * set elsewhere, decide the tracked action and which values are copied into the address.
 */
package app.address

import io.reactivex.functions.Consumer as d_2

internal class AddressConfirmConsumer(
    private val fragment: LocateAddressMapFragment,
) : d_2<Unit> {

    /** Función principal que maneja la confirmación de la dirección en el mapa */
    override fun accept(t: Unit) {
        // Without a map controller there is no camera target, so neither tracking nor confirmation
        // runs.
        val mapController = fragment.mapController ?: return
        val tracker = fragment.addressViewModel
        val inputText = fragment.binding!!.cvAddressLoadingComponent.text
        val latitudeText = mapController.cameraPosition.target.latitude.toString()
        val longitudeText = mapController.cameraPosition.target.longitude.toString()
        val selectedAddressText = fragment.getSelectedAddress().addressText
        // "noMatch" cuando el texto ingresado ya no coincide con la dirección seleccionada
        val action = if (fragment.wasMapReady && selectedAddressText != fragment.binding!!.cvAddressLoadingComponent.text) {
            "noMatch"
        } else {
            "match"
        }
        val isOneField = fragment.getSelectedCity().addressIsOneField
        // Missing arguments or a missing key give false.
        val comeFromStore = fragment.arguments?.getBoolean("COME_FROM_STORE") ?: false
        tracker.trackConfirmAddress(
            latitude = latitudeText,
            longitude = longitudeText,
            action = action,
            address = inputText,
            addressIsOneField = isOneField,
            comeFromStore = comeFromStore,
        )

        fragment.dialogEvents?.confirmAddress(
            fragment.getSelectedCity(),
            fragment.getSelectedAddress().apply {
                addressText = fragment.binding!!.cvAddressLoadingComponent.text
                // A non-empty pendingCity replaces the neighborhood; ViewStateObserver fills
                // pendingCity from the lookup's subLocality.
                neighborhood =
                    fragment.pendingCity.takeIf { it.isNotEmpty() } ?: this.neighborhood
                latitude = mapController.cameraPosition.target.latitude.toString()
                longitude = mapController.cameraPosition.target.longitude.toString()
                cityId = fragment.getSelectedCity().id.toInt()
                // When wasLocationLoaded is true the number is cleared; otherwise a non-empty
                // streetNumber wins, else the current value is kept. Route below follows the same
                // rule with pendingNeighborhood.
                externalNumber = if (fragment.wasLocationLoaded) ""
                else if (fragment.streetNumber.isNotEmpty()) {
                    fragment.streetNumber
                } else {
                    externalNumber
                }
                route = if (fragment.wasLocationLoaded) ""
                else if (fragment.pendingNeighborhood.isNotEmpty()) {
                    fragment.pendingNeighborhood
                } else {
                    route
                }
                // These flags are computed after the assignments above, so a cleared
                // externalNumber gives externalNumberFromApi false.
                neighborhoodFromApi = neighborhood.isNotEmpty()
                externalNumberFromApi = externalNumber.isNotEmpty()
                postalCodeFromApi = postalCode.isNotEmpty()
            }
        )
    }
}
