/*
 * Holds what the mapCartProducts extension needs to replace the cart with a past order's products:
 * the cart use case, the product mapper, coroutine contexts and two event loggers. The class has
 * no behaviour of its own.
 */
package app.presentation2

import app.analytics.events.ProductEventsTracker
import app.analytics.events.ReceivedByEventLogger
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.presentation.models.ProductModel

class CartActionsViewModel(
    val cartActionsUC: CartUseCase,
    val productMapper: (ProductsCartFromOrder) -> ProductModel,
    val coroutineContextProvider: CoroutineContextProvider,
    val storeNavigationEventsDispatcher: ProductEventsTracker,
    val orderDetailEventsDispatcher: ReceivedByEventLogger
) : DisposableViewModel()
