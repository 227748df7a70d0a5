/*
 * When invoked with true, it reports the product and chosen quantity through trackProductOrigin on
 * the cart fragment's store config, then reloads suggested products; false does nothing.
 */
package app.cart3

import com.velrevo.presentation.models.ProductModel

class AddSuggestedProductLambda(
    private val owner: SuggestedProductObserver,
    private val product: com.velrevo.presentation.models.ProductModel,
    private val quantity: Int
): (Any?) -> Unit  {
    override fun invoke(value: Any?) {
        if (value as Boolean) {
            owner.owner.storeConfig.value.trackProductOrigin(product, 1, quantity, 0, owner.owner.storyId)
            owner.owner.loadSuggestedProducts()
        }
    }
}
