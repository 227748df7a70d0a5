/*
 * Stores each emitted bad-rating product list on the view model, replacing the previous list.
 */
package app.orderscore

import com.velrevo.presentation.models.orderScore.BadRatingProductsList

import io.reactivex.functions.Consumer

class BadRatingProductsSetter(private val viewModel: BadRatingViewModel): Consumer<List<BadRatingProductsList>>{
    override fun accept(t: List<BadRatingProductsList>) {
        viewModel.products = t
    }

}
