/*
 * A no-argument function value that forwards to the fragment's onChangePaymentMethodClicked.
 */
package orderstatus2

class RefreshFragmentAction(val fragment: OrderDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.onChangePaymentMethodClicked()
    }

}
