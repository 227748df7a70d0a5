/*
 * Builds a BadRatingViewModel; the order-details use case and mapper come from the scope, while
 * the bad-rating mapper is built here.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.orderscore.BadRatingViewModel
import mapper.OrderScoreMapperHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ScoreViewModelDefinition : Function2<Scope2, ParametersHolder, BadRatingViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): BadRatingViewModel {
        // BadRatingProductsListToPresentation gets a new OrderScoreMapperHolder each time, so no
        // holder is shared across instances.
        return BadRatingViewModel(
            orderDetailsUC = p1.get(),
            _orderDetailsState = MutableLiveData(),
            mapper = p1.get(),
            mapOrderScoreBadRating = BadRatingProductsListToPresentation(
                holder = OrderScoreMapperHolder()
            )
        )
    }
}
