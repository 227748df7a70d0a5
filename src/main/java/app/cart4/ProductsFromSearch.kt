/*
 * Value wrapper holding a list of new edit-order products, with data-class equality.
 */
package app.cart4

import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

data class ProductsFromSearch(val products: List<EditOrderNewProduct>)
