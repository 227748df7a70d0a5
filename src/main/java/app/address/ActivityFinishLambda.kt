/*
 * Alert callback that finishes the fragment's activity when one is attached.
 */
package app.address

class ActivityFinishLambda(
    private val observer: AddressStateObserver
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        observer.fragment.activity?.finish()
    }
}
