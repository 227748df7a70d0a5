/*
 * Exposes cart data to the UI as LiveData: a product list fetched on the IO context and a cart
 * count read from the store interactor. The decrease, delete and invalid-prize states use injected
 * MutableLiveData, so whoever holds those instances drives what observers here see. clearCart is a
 * suspend function and must be called from a coroutine.
 */
package app.presentation2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.cart.CartStoreInteractor
import app.cartvalidation.CartUseCase
import app.viewmodel.DisposableViewModel
import app.cart.state.DecreaseProductState
import app.cart.state.DeleteProductState
import checkout.tax.ShoppingBagTaxDependencies
import com.velrevo.domain.models.cart.ProductModel
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.product.ProductType
import jalvodex.ConfigRepository
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartViewModel(
    private val shoppingCartUC: CartStoreInteractor,
    private val cartActionsUC: CartUseCase,
    val shoppingBagTaxUC: ShoppingBagTaxDependencies,
    val productMapper: (ProductModel) -> com.velrevo.presentation.models.ProductModel,
    private val coroutineContextProvider: CoroutineContextProvider,
    val jalvoDexUC: ConfigRepository,
    private val _decreaseProductState: MutableLiveData<DecreaseProductState>,
    private val _deleteProductState: MutableLiveData<DeleteProductState>,
    private val _campaignPrizeDataInvalid: MutableLiveData<CampaignPrizeData>
) : DisposableViewModel() {
    /** The prize of the cart found no longer valid. */
    val campaignPrizeDataInvalid: MutableLiveData<CampaignPrizeData> get() = _campaignPrizeDataInvalid

    /**
     * Assigned only by loadProducts in this class; it holds null until the first load completes.
     */
    val products = MutableLiveData<List<com.velrevo.presentation.models.ProductModel>>()
    /**
     * This is a read-only view over the injected instance, and the same applies to the delete
     * state below.
     */
    val decreaseProductState: LiveData<DecreaseProductState> = _decreaseProductState
    val deleteProductState: LiveData<DeleteProductState> = _deleteProductState

    /**
     * This delegates straight to the repository, so the caller chooses the coroutine and its
     * dispatcher.
     */
    suspend fun clearCart() {
        cartActionsUC.cartRepository.clearCart()
    }

    // A missing count is reported as zero
    fun getCartCount(): LiveData<Int> = Transformations.map(
        Transformations.distinctUntilChanged(
            shoppingCartUC.getCountByType(ProductType.DEFAULT)
        ),
        Function { it ?: 0 }
    )

    /**
     * Assigning value rather than posting it works because viewModelScope resumes on the main
     * dispatcher. The launch is cancelled when the ViewModel is cleared.
     */
    fun loadProducts() {
        viewModelScope.launch {
            products.value = withContext(coroutineContextProvider.io()) {
                cartActionsUC.getCartProducts()
            }
        }
    }
}
