/*
 * Loads the products for a campaign tag, stamps each with its quantity in the cart, and reports
 * progress on _productsState as Events. Loading posts Started. A non-empty list is kept in
 * products and ends as Stopped, while an empty list or an error ends as Finished. selectTag starts
 * a load and getCampaignState exposes its progress.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.cartvalidation.CartUseCase
import app.state.SignalState
import app.usecases.ProductsWithTagDependencies
import app.util.Event
import app.viewmodel.DisposableViewModel
import app.presentation.applySchedulers
import androidx.lifecycle.LiveData
import com.velrevo.domain.models.ProductDetail

class ProductListViewModel(
    val productsWithTagUC: ProductsWithTagDependencies,
    val cartActionsUC: CartUseCase,
    val _productsState: MutableLiveData<Event<SignalState>>
) : DisposableViewModel() {

    val productsState: LiveData<Event<SignalState>> get() = _productsState

    /**
     * Holds the last non-empty result; an empty response or an error leaves the previous list in
     * place.
     */
    var products: List<ProductDetail>? = null
    /** The products of the selected campaign tag. */
    val filteredCampaigns: List<ProductDetail>? get() = products

    var pageSize: Int = 0
    var page: Int = 0

    fun loadProductsWithTag(tag: String) {
        productsWithTagUC
            .getProductsWithTag(tag)
            .doOnSubscribe {
                // postValue, unlike setting value, may be called from any thread.
                _productsState.postValue(Event(SignalState.Started))
            }
            .map { productsMap ->
                val cartProducts = cartActionsUC.getCartProducts()
                productsMap.map { productDetail ->
                    productDetail.apply {
                        // Mutates each product in place. A cart entry with id 7 and quantity 3
                        // gives product 7 a cartQuantity of 3, and products not in the cart get 0.
                        cartQuantity = cartProducts.firstOrNull { it.id == id }?.cartQuantity ?: 0
                    }
                }
            }
            .applySchedulers()
            .subscribe({ products ->
                if (products.isNotEmpty()) {
                    this.products = products
                    _productsState.value = Event(SignalState.Stopped)
                } else {
                    _productsState.value = Event(SignalState.Finished)
                }
            }, {
                _productsState.value = Event(SignalState.Finished)
            }).also { addDisposable(it) }
    }

    /** Loading of the products of the tag: Started, then Stopped with products or Finished. */
    fun getCampaignState(): LiveData<Event<SignalState>> = productsState

    /** Loads the products of the campaign's tag. */
    fun selectTag(tag: String) = loadProductsWithTag(tag)
}
