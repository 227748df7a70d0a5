/*
 * On each emission, resets the cart view model and then hides the card component's root view.
 */
package storehome

import app.analytics.CardComponent
import views.hide
import io.reactivex.functions.Consumer

internal class CartResetConsumer(
    private val binding: CardComponent,
    private val fragment: StoreProductsFragment,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.cartViewModel.reset()
        binding.root.hide()
    }
}
