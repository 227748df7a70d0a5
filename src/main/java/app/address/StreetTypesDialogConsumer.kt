/*
 * Opens the street-type selector dialog when a click event arrives.
 */
package app.address

import io.reactivex.functions.Consumer

class StreetTypesDialogConsumer(val fragment: AddressInputFragment): Consumer<Unit> {
    override fun accept(t: Unit) {
        // Passes the fragment's parent fragment manager and the tag "DialogTypesStreets" to
        // showOnce.
        fragment.parentFragmentManager.let { fragment.streetTypeSelector.showOnce(it, "DialogTypesStreets") }
    }
}
