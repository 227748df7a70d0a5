/*
 * Holds the injected repository access, mappers, dispatcher and MutableLiveData. It starts load
 * and update work in viewModelScope by passing itself to helper classes. Those helpers read these
 * fields and post their results to the shared LiveData.
 */
package cart3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.LoadProductsState
import app.usecases.AlreadyBoughtDependencies
import app.util.Event
import com.velrevo.domain.models.cart.ProductModel
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CartViewModel(
    val alreadyBoughtUC: AlreadyBoughtDependencies,
    val mapperToPresentation: (ProductModel) -> com.velrevo.presentation.models.ProductModel,
    val _cartProducts: MutableLiveData<Event<LoadProductsState>>,
    val mapperToDomain: (com.velrevo.presentation.models.ProductModel) -> ProductModel,
    val dispatcher: CoroutineDispatcher,

    ) : ViewModel() {

    var products: MutableList<com.velrevo.presentation.models.ProductModel> = mutableListOf()

    /** The products of the sheet, each state once (AlreadyBoughtProductsObserver). */
    val cartProducts: LiveData<Event<LoadProductsState>>
        get() = _cartProducts

    /**
     * Each call launches its own coroutine, and overlapping calls are not ordered, so whichever
     * finishes last sets the LiveData value.
     */
    fun loadProducts(productIds: List<Int>) {
        viewModelScope.launch { CartProductsLoader(this@CartViewModel, productIds).load() }
    }

    /**
     * The coroutine runs in viewModelScope, so the save is cancelled if the view model is cleared
     * first.
     */
    fun updateProducts(products: List<com.velrevo.presentation.models.ProductModel>) {
        viewModelScope.launch { CartProductsUpdater(this@CartViewModel, products).update() }
    }
}
