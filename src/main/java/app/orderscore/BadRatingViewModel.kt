/*
 * Holds the state of a bad rating for an order. Loading and error handlers in this package write
 * _orderDetailsState directly, while readers get it read-only through orderDetailsState. The
 * product list starts empty and is replaced once the mapped order details arrive.
 */
package app.orderscore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.json.ApiResponseParser
import app.orderdetails.OrderDetailsState
import app.usecases.OrderDetailsUseCase
import app.util.Event
import app.viewmodel.DisposableViewModel

import com.velrevo.presentation.models.orderScore.BadRatingModel
import com.velrevo.presentation.models.orderScore.BadRatingProblem
import com.velrevo.presentation.models.orderScore.BadRatingProductsList
import com.velrevo.presentation.models.orderScore.ProductsForBadRating

class BadRatingViewModel(
    val orderDetailsUC: OrderDetailsUseCase,
    val _orderDetailsState : MutableLiveData<Event<OrderDetailsState>>,
    val mapper : ApiResponseParser,
    val mapOrderScoreBadRating: (ProductsForBadRating) -> List<BadRatingProductsList>
) : DisposableViewModel() {

    /** The state of loading the order's products. */
    val orderDetailsState: LiveData<Event<OrderDetailsState>>
        get() = _orderDetailsState

    var badRatingModel: BadRatingModel? = null
    val stateLiveData = MutableLiveData<Event<Pair<String, String>>>()
    var isProcessing: Boolean = false
    var problems = listOf<BadRatingProblem>()
    /**
     * BadRatingProductsSetter replaces this list as a whole; it stays empty until the order
     * details have been mapped.
     */
    var products : List<BadRatingProductsList> = listOf()
    var selectedProducts = listOf<BadRatingProductsList>()

}
