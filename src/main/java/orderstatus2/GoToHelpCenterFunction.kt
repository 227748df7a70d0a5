/*
 * Adapts the fragment's openHelpCenter call to a no-argument function value.
 */
package orderstatus2

class GoToHelpCenterFunction(private val receiver: OrderDetailFragment): () -> Unit {
    override fun invoke() = receiver.openHelpCenter()

}
