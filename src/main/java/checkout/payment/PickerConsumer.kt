/*
 * Opens the owner's document type dialog through its child fragment manager for each click it
 * receives.
 */
package checkout.payment

import io.reactivex.functions.Consumer

/**
 * Opens the document type picker.
 */
class PickerConsumer(
    private val owner: IdentificationFragment
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        owner.documentTypeAdapter.showOnce(owner.childFragmentManager)
    }
}
