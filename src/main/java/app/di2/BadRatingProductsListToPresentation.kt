/*
 * Turns a ProductsForBadRating into one BadRatingProductsList row per product, skipping products
 * typed ColombiaBagTax and filling missing fields with defaults.
 */
package app.di2

import com.velrevo.presentation.models.orderScore.BadRatingProductsList
import com.velrevo.presentation.models.orderScore.ProductsForBadRating
import mapper.OrderScoreMapperHolder

internal class BadRatingProductsListToPresentation(
    private val holder: OrderScoreMapperHolder,
) : (ProductsForBadRating) -> List<BadRatingProductsList> {

    /**
     * Every row carries the parent orderId. A null id becomes 0, a null totalPrice becomes 0.0,
     * and null text fields become empty strings.
     */
    override fun invoke(rating: ProductsForBadRating): List<BadRatingProductsList> {
        return rating.products
            .filterNot {
                // The match is exact, so a product with a null type is kept.
                it.type == "ColombiaBagTax"
            }
            .map { product ->
                BadRatingProductsList(
                    id = product.id ?: 0L,
                    orderId = rating.orderId,
                    name = product.name.orEmpty(),
                    price = product.totalPrice ?: 0.0,
                    image = product.image.orEmpty(),
                    status = product.status.orEmpty()
                )
            }
    }
}
