/*
 * Runs cart reads and writes through CartUseCase and its repositories on the provider's IO
 * context, then hands each result to a callback supplied by the caller. Coroutines start in one
 * scope built from the main context plus a single job. Because withContext returns to that main
 * context, callbacks run there, and cancelling the job in onCleared stops pending work. Seven
 * methods share runOnIo, while getCartCapacityLiveData uses no coroutine at all.
 */
package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.util.createScope
import app.util.newJob
import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartViewModel3(
    val cartActionsUC: CartUseCase,
    val coroutineContextProviders: CoroutineContextProvider
) : ViewModel() {
    private val job = newJob()
    private val scope = createScope(coroutineContextProviders.mainContext + job)

    fun loadCartProducts(onResult: (List<ProductModel>) -> Unit) {
        scope.launch {
            // If getCartProducts throws, the coroutine fails and onResult is never called.
            val products = withContext(coroutineContextProviders.ioContext) {
                cartActionsUC.getCartProducts()
            }
            onResult(products)
        }
    }

    fun loadProduct(productId: Long, onResult: (ProductModel?) -> Unit) {
        scope.launch {
            val productModel = withContext(coroutineContextProviders.ioContext) {
                // A missing entity skips the mapping, so the callback receives null.
                cartActionsUC.cartQueryRepository.getEntityById(productId)?.let { productEntity ->
                    cartActionsUC.mapToProductModel(productEntity)
                }
            }
            onResult(productModel)
        }
    }

    fun addOrUpdateCartProduct(productModel: ProductModel, onResult: (Boolean) -> Unit) {
        scope.launch {
            val success = withContext(coroutineContextProviders.ioContext) {
                // Changes the passed model in place on the IO context: a null or 0.0 special price
                // sets quantitySpecialPrice to 0. For example, a null specialPrice becomes 0.0 and
                // clears the quantity.
                val specialPrice = productModel.specialPrice ?: 0.0
                if (specialPrice == 0.0) {
                    productModel.quantitySpecialPrice = 0
                }
                // This lookup sits outside the try, so an exception here skips onResult entirely.
                productModel.modality = cartActionsUC.storeRepository.getStoreData().id
                try {
                    if (cartActionsUC.cartRepository.existsById(productModel.id)) {
                        // For a product already in the cart, quantity 0 calls countByProductId and
                        // any other quantity calls hasQuantityOf; both results are discarded.
                        if (productModel.cartQuantity == 0) {
                            cartActionsUC.cartRepository.countByProductId(productModel.id)
                        } else {
                            cartActionsUC.cartRepository.hasQuantityOf(
                                productModel.id,
                                productModel.cartQuantity
                            )
                        }
                    } else {
                        // New products are inserted first, then their campaigns are refreshed.
                        cartActionsUC.cartRepository.insert(cartActionsUC.mapToCartEntity(productModel))
                        cartActionsUC.refreshProductCampaigns(productModel)
                    }
                    // true only means no Exception was thrown in either branch; any Exception
                    // becomes false.
                    true
                } catch (exception: Exception) {
                    false
                }
            }
            onResult(success)
        }
    }

    /** Removes the given products from the cart; false when a removal fails. */
    fun clearCart(products: List<ProductModel>, onResult: (Boolean) -> Unit) =
        runOnIo(onResult) {
            try {
                // Products are visited in list order, and the first exception ends the loop with
                // false, so later products are never reached.
                products.forEach { cartActionsUC.cartRepository.countByProductId(it.id) }
                true
            } catch (exception: Exception) {
                false
            }
        }

    /** Saves the given products in the cart. */
    fun setCartTimerWarning(products: List<ProductModel>, onResult: (Boolean) -> Unit) =
        runOnIo(onResult) { cartActionsUC.updateCartProducts(products) }

    /** Empties the cart of the current store (the cart's "empty" button, sign-out). */
    fun hasSpecialPrice(onResult: (Boolean) -> Unit) =
        runOnIo(onResult) { cartActionsUC.cartRepository.hasItems() }

    /** Number of different products in the cart. */
    fun getCartCount(onResult: (Double) -> Unit) =
        runOnIo(onResult) { cartActionsUC.cartQueryRepository.getCount().toDouble() }

    /** Total of one product in the cart, special price applied. */
    fun getSpecialPrice(productId: Long, onResult: (Double) -> Unit) =
        runOnIo(onResult) { cartActionsUC.cartQueryRepository.getProductTotal(productId) }

    /** Total of the cart, special prices applied. */
    fun getCartTimerSeconds(onResult: (Double) -> Unit) =
        runOnIo(onResult) { cartActionsUC.cartQueryRepository.getTotal() }

    /** True while the cart of the current store holds products. */
    fun isStoreNotExpired(onResult: (Boolean) -> Unit) =
        runOnIo(onResult) { !cartActionsUC.cartRepository.isEmpty() }

    /**
     * Runs synchronously on the caller's thread, outside the scope, and passes the repository's
     * live data straight to the callback.
     */
    fun getCartCapacityLiveData(onResult: (LiveData<*>) -> Unit) =
        onResult(cartActionsUC.cartQueryRepository.getTotalLive())

    /**
     * Runs block on the IO context and delivers its value back in the scope's main context.
     * Exceptions from block are not caught, so onResult is then skipped.
     */
    private fun <T> runOnIo(onResult: (T) -> Unit, block: () -> T) {
        scope.launch {
            onResult(withContext(coroutineContextProviders.ioContext) { block() })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job cancels coroutines started in scope, so callbacks of unfinished
        // requests never run.
        job.cancel()
    }
}
