/*
 * Product events: an add or remove with its event string and quantity, or a single viewed product.
 */
package app.state

import com.velrevo.presentation.models.ProductModel

sealed class ProductEvent {
    data class AddRemoveProduct(val product: ProductModel, val event: String, val quantity: Int): ProductEvent()
    data class ViewedProduct(val product: ProductModel): ProductEvent()
}
