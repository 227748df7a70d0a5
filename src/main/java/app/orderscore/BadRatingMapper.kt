/*
 * Maps loaded order details to the bad-rating product list. It wraps the order's products and id
 * in ProductsForBadRating and calls the view model's injected mapping function.
 */
package app.orderscore

import com.velrevo.presentation.models.OrderDetails
import com.velrevo.presentation.models.orderScore.BadRatingProductsList
import com.velrevo.presentation.models.orderScore.ProductsForBadRating

import io.reactivex.functions.Function

class BadRatingMapper(private val viewModel: BadRatingViewModel) : Function<OrderDetails, List<BadRatingProductsList>> {
    override fun apply(response: OrderDetails): List<BadRatingProductsList> =
        viewModel.mapOrderScoreBadRating(
            ProductsForBadRating(
                response.products,
                response.id
            )
        )

}
