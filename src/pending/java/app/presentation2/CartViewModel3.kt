package app.presentation2

import androidx.lifecycle.ViewModel
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.util.CoroutineUtils
import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartViewModel3(
    val cartActionsUC: CartUseCase,
    val coroutineContextProviders: CoroutineContextProvider
) : ViewModel() {
    /**
     * Cancelling this job in onCleared stops every coroutine launched from scope, so callbacks
     * never fire after the ViewModel is cleared.
     */
    private val job = CoroutineUtils.createJob()
    /**
     * Launched blocks start on the main context; repository work is moved to the IO context and
     * results return here before onResult runs.
     */
    private val scope = CoroutineUtils.createCoroutineScope(coroutineContextProviders.mainContext + job)

    fun loadCartProducts(onResult: (List<ProductModel>) -> Unit) {
        scope.launch {
            val products = withContext(coroutineContextProviders.ioContext) {
                cartActionsUC.getCartProducts()
            }
            onResult(products)
        }
    }

    fun loadProduct(productId: Long, onResult: (ProductModel?) -> Unit) {
        scope.launch {
            val productModel = withContext(coroutineContextProviders.ioContext) {
                // A missing cart entity yields null rather than an exception, so onResult receives
                // null.
                cartActionsUC.cartQueryRepository.findCartEntityById(productId)?.let { productEntity ->
                    cartActionsUC.mapToProductModel(productEntity)
                }
            }
            onResult(productModel)
        }
    }

    fun addOrUpdateCartProduct(productModel: ProductModel, onResult: (Boolean) -> Unit) {
        scope.launch {
            val success = withContext(coroutineContextProviders.ioContext) {
                // A null special price counts as zero, and with no special price the special-price
                // quantity is reset to 0.
                val specialPrice = productModel.specialPrice ?: 0.0
                if (specialPrice == 0.0) {
                    productModel.quantitySpecialPrice = 0
                }
                // The product is stamped with the store's current modality before any write, and
                // this mutates the caller's object.
                productModel.modality = cartActionsUC.storeRepository.currentModality
                try {
                    if (cartActionsUC.cartRepository.existsInCart(productModel.id)) {
                        // A quantity of zero on an existing item removes it instead of storing
                        // zero.
                        if (productModel.cartQuantity == 0) {
                            cartActionsUC.cartRepository.removeFromCart(productModel.id)
                        } else {
                            cartActionsUC.cartRepository.updateQuantity(
                                productModel.id,
                                productModel.cartQuantity
                            )
                        }
                    } else {
                        // Campaigns are refreshed only for newly inserted products, not for
                        // quantity updates or removals.
                        cartActionsUC.cartRepository.insert(cartActionsUC.mapToCartEntity(productModel))
                        cartActionsUC.refreshProductCampaigns(productModel)
                    }
                    true
                } catch (exception: Exception) {
                    false
                }
            }
            onResult(success)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
