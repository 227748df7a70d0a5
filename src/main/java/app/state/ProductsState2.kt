/*
 * Loading, a String error, an Int error, or a list of EditOrderProduct items.
 */
package app.state

import com.velrevo.presentation.models.editOrder.EditOrderProduct

sealed class ProductsState2 {
    object Loading : ProductsState2()
    data class Error(val errorMessage: String) : ProductsState2()
    data class ErrorResource(val errorResource: Int) : ProductsState2()
    data class Success(val products: List<EditOrderProduct>) : ProductsState2()
}
