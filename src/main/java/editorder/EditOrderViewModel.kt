/*
 * Keeps the pending edits of an order in three mutable lists and rebuilds them into one state,
 * published through LiveData, after each change. Callers fill editOrderProducts, newProducts or
 * removedProducts, then call removeProducts, updatePrices or publishState directly. removeProducts
 * and updatePrices end by calling publishState. currentNewProducts reads back the last published
 * list rather than the newProducts field.
 */
package editorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.editorder.state.EditOrderProductsState
import com.velrevo.data.models.errors.ProductPriceChangedData
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import com.velrevo.presentation.models.editOrder.IncreaseTypeHC
import app.mapper.EditOrderProductMapper

class EditOrderViewModel(
    private val _editOrderProductsState: MutableLiveData<EditOrderProductsState> = MutableLiveData(),
    val editOrderProductMapper: EditOrderProductMapper
) : ViewModel() {
    /**
     * Read-only view of the same LiveData that publishState writes.
     */
    val state: LiveData<EditOrderProductsState> = _editOrderProductsState

    /**
     * Each line's adjustCartQuantity holds its pending change: above zero adds units, below zero
     * takes them away, zero means unchanged.
     */
    var editOrderProducts: MutableList<EditOrderProduct> = mutableListOf()
    var newProducts: MutableList<EditOrderNewProduct> = mutableListOf()
    var removedProducts: MutableList<EditOrderProduct> = mutableListOf()

    fun removeProducts(ids: List<Long>) {
        ids.forEach { productId ->
            // Removemos primero los productos agregados.
            val removeNewProduct = newProducts.removeAll { it.id == productId }
            if (removeNewProduct.not()) {
                val product = editOrderProducts.find { it.storeProduct.id == productId }
                product?.adjustCartQuantity = 0
            }
        }
        publishState()
    }

    /**
     * Returns null before the first publish or while the state is Hidden. The list also holds
     * order lines that publishState turned into new products.
     */
    fun currentNewProducts() = (state.value as? EditOrderProductsState.ShowProducts)?.newProducts

    fun newProductsWithIds(productIds: List<Long>): List<EditOrderNewProduct> {
        return currentNewProducts()?.filter { product ->
            productIds.any { it == product.id }
        } ?: emptyList()
    }

    /**
     * Creamos un nuevo estado en donde incluimos los productos a modificar y los agregamos a la lista de productos
     * sin agregar.
     * */
    fun publishState() {
        val newProductsEstate = mutableListOf<EditOrderNewProduct>()
        val removeProductsEstate = mutableListOf<EditOrderRemoveProduct>()
        val productsDetail = mutableListOf<EditOrderProduct>()

        newProductsEstate.addAll(newProducts)
        // Mutates each removed product so its change takes back its whole original quantity
        // (original 4 becomes -4) before mapping; the change stays on the objects in
        // removedProducts.
        val productsChanged = removedProducts.map {
            it.adjustCartQuantity = -it.quantityCartOriginal
            editOrderProductMapper.toRemoveProduct(it)
        }
        removeProductsEstate.addAll(productsChanged)

        editOrderProducts.forEach { product ->
            when {
                // A positive change becomes a new-product entry. Its special-price quantity is 0
                // for a NORMAL line and the store's quantitySpecialPrice otherwise, so a
                // SPECIAL_PRICE line with +2 and store quantity 6 maps to (2, 6). The detail list
                // gets a copy with no pending change.
                product.adjustCartQuantity > 0 -> {
                    newProductsEstate.add(
                        editOrderProductMapper.toNewProduct(
                            product,
                            product.adjustCartQuantity,
                            if (product.increaseTypeHC == IncreaseTypeHC.NORMAL) 0 else product.storeProduct.quantitySpecialPrice
                        )
                    )
                    productsDetail.add(product.copy(adjustCartQuantity = 0))
                }
                product.adjustCartQuantity < 0 -> {
                    removeProductsEstate.add(editOrderProductMapper.toRemoveProduct(product))
                    // A line with nothing left in the cart leaves the detail list.
                    if (product.fullQuantityCart > 0) {
                        productsDetail.add(product)
                    }
                }
                else -> {
                    productsDetail.add(product)
                }
            }
        }
        // With no additions and no removals the state is Hidden, even when productsDetail has
        // lines.
        if (newProductsEstate.isEmpty() && removeProductsEstate.isEmpty()) {
            _editOrderProductsState.value = EditOrderProductsState.Hidden
        } else {
            _editOrderProductsState.value = EditOrderProductsState.ShowProducts(
                newProductsEstate,
                removeProductsEstate,
                productsDetail
            )
        }
    }

    /**
     * Actualizar los precios de los productos.
     * */
    fun updatePrices(products: List<ProductPriceChangedData>) {
        products.forEach { product ->
            val newPrice = product.price
            val newSpecialPrice = product.specialPrice
            val newSpecialPriceQuantity = product.quantitySpecialPrice
            // Only the first added product with this id gets the new prices.
            newProducts.find { product.id == it.id }?.apply {
                price = newPrice
                specialPrice = newSpecialPrice
                originalSpecialPriceQuantity = newSpecialPriceQuantity
            }
            // Every order line on this store product gets the new prices, whatever its increase
            // type.
            editOrderProducts.filter { product.id == it.storeProduct.id }.forEach {
                val storeProduct = it.storeProduct
                storeProduct.price = newPrice
                storeProduct.specialPrice = newSpecialPrice
                storeProduct.quantitySpecialPrice = newSpecialPriceQuantity

                // Si se cambiaron los precios, un producto ya no es NORMAL O A PRECIO ESPECIAL.
                it.takeIf {
                    it.increaseTypeHC == IncreaseTypeHC.NORMAL ||
                            it.increaseTypeHC == IncreaseTypeHC.SPECIAL_PRICE
                }?.let { product ->
                    product.apply {
                        increaseTypeHC = IncreaseTypeHC.NEW_PRODUCT
                        // The pending change moves into newProducts before being zeroed, so
                        // publishState lists it once, from newProducts, and not again from the
                        // order line.
                        newProducts.add(editOrderProductMapper.toNewProduct(product, product.adjustCartQuantity, null))
                        adjustCartQuantity = 0
                    }
                }
            }

            // Publishes once per entry of products, after that entry's changes.
            publishState()
        }
    }
}
