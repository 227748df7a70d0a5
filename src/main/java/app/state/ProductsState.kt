/*
 * Products operation states; Success and two of the errors carry a tag, which may be null only for
 * the price-change error.
 */
package app.state

sealed class ProductsState {
    object Idle : ProductsState()
    object Loading : ProductsState()
    object Empty : ProductsState()

    data class Success(val tag: String) : ProductsState()

    /**
     * Holds the rejected products as Long values, together with a description.
     */
    data class ErrorProductsNotValid(
        val products: List<Long>,
        val description: String,
        val tag: String
    ) : ProductsState()

    data class ErrorProductsPriceChanged(
        val message: String,
        val tag: String?
    ) : ProductsState()

    data class ErrorResource(
        val resource: Int
    ) : ProductsState()
}
