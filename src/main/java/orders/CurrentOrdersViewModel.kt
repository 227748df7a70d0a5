/*
 * Gives FetchCurrentOrdersCoroutine the orders use case and a place to register disposables.
 */
package orders

import app.cart.reorder.GetMyOrdersUseCase
import app.viewmodel.DisposableViewModel

class CurrentOrdersViewModel(val myOrdersUC: GetMyOrdersUseCase) :
    DisposableViewModel()
