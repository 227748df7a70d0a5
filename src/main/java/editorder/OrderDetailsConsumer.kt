/*
 * Converts loaded order details into editable order products and posts them as a Success event on
 * OrderDetailsViewModel, after storing the raw details there. Lines of type "Muestra" are dropped.
 * Null fields become zeros or empty strings. Each kept line gets a total cart quantity and an
 * increase type, both worked out from the other lines that share its store product.
 */
package editorder

import app.state.ProductsState2
import app.util.Event
import com.velrevo.presentation.models.OrderDetails
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.EditOrderStoreProduct
import com.velrevo.presentation.models.editOrder.IncreaseTypeHC
import io.reactivex.functions.Consumer as Consumer2

/**
 * Cargamos los datos del evento en la vista.
 * */
class OrderDetailsConsumer<T>(private val viewModel: OrderDetailsViewModel) :
    Consumer2<OrderDetails> {
    override fun accept(orderDetails: OrderDetails) {
        orderDetails.let { details ->
            viewModel.orderDetails = details

            // No incluyamos las muestras.
            val products = details.products.filter { it.type != "Muestra" }.map {
                // Sums the original quantities of all lines with this store product, Muestra lines
                // included. Lines without a store product share a null id, so they are summed
                // together.
                val quantitySbo = details.products
                    .filter { n -> n.storeProduct?.id == it.storeProduct?.id }
                    .sumOf { n -> n.quantityCardOriginal ?: 0 }
                val atLeastOneWithTheSameStoreProduct =
                    details.products.any { n -> n.id != it.id && n.storeProduct?.id == it.storeProduct?.id }
                // Any other line on the same store product forces NEW_PRODUCT. Otherwise a unit
                // price equal to the store price gives NORMAL. A unit price equal to the special
                // price gives SPECIAL_PRICE only while the original quantity is within
                // quantitySpecialPrice, so 3 units against a limit of 2 gives NEW_PRODUCT.
                val increaseTypeHC = when {
                    atLeastOneWithTheSameStoreProduct -> IncreaseTypeHC.NEW_PRODUCT
                    it.unitPrice == it.storeProduct?.price -> IncreaseTypeHC.NORMAL
                    it.unitPrice == it.storeProduct?.specialPrice ->
                        if ((it.quantityCardOriginal ?: 0) <= (it.storeProduct?.quantitySpecialPrice
                                ?: 0)
                        ) IncreaseTypeHC.SPECIAL_PRICE else IncreaseTypeHC.NEW_PRODUCT
                    else -> IncreaseTypeHC.NEW_PRODUCT
                }

                with(it) {
                    EditOrderProduct(
                        id = id ?: 0,
                        name = name ?: "",
                        description = description ?: "",
                        quantityProduct = quantityProduct ?: "",
                        unit = unit ?: "",
                        image = image ?: "",
                        unitPrice = unitPrice ?: 0.0,
                        totalPrice = totalPrice ?: 0.0,
                        quantityCartOriginal = quantityCardOriginal ?: 0,
                        storeProduct = EditOrderStoreProduct(
                            id = storeProduct?.id ?: 0,
                            specialPrice = storeProduct?.specialPrice,
                            price = storeProduct?.price ?: 0.0,
                            quantitySpecialPrice = storeProduct?.quantitySpecialPrice,
                            pum = storeProduct?.pum ?: ""
                        ),
                        increaseTypeHC = increaseTypeHC,
                        totalQuantityCartInOrder = quantitySbo,
                        productType = productType
                    )
                }
            }

            // Sets value directly, relying on observeOn to the main thread in loadOrderDetails.
            viewModel.orderDetailsState.value = Event(ProductsState2.Success(products))
        }
    }
}
