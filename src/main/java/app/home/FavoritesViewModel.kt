/*
 * Loads favorite products through an Rx stream, maps each to a ProductModel, then passes the list
 * to syncCartQuantities in a coroutine, which copies cart quantities and publishes Success to
 * _favoriteProductsState. A saved-state flag records a successful load so isAlreadyLoaded can
 * report it after the state handle is restored. The coroutine job is cancelled in onCleared, and
 * the Rx subscription is handed to addDisposable.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.error.model.NoCartException
import app.exception.EmptyException
import app.usecases.FavoriteProductsDependencies
import app.util.Event
import app.util.createScope as createCoroutineScope
import app.util.newJob as createJob
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import com.velrevo.presentation.models.ProductModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.state.ProductsListState

class FavoritesViewModel(
    internal val cartActionsUC: CartUseCase,
    private val favoriteProductsUC: FavoriteProductsDependencies,
    private val mapToProductModel: (FavoriteProduct) -> ProductModel,
    internal val _favoriteProductsState: MutableLiveData<ProductsListState>,
    internal val _goToFavoritesState: MutableLiveData<Event<Unit>>,
    internal val coroutineContextProvider: CoroutineContextProvider,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    companion object {
        private const val ALREADY_LOADED_FAVORITE_PRODUCTS = "ALREADY_LOADED_FAVORITE_PRODUCTS"
    }

    /**
     * Parent of every coroutine in viewModelScope, which runs on the main context, so
     * syncCartQuantities resumes on the main thread after its io fetch.
     */
    private val viewModelJob = createJob()
    private val viewModelScope =
        createCoroutineScope(coroutineContextProvider.mainContext() + viewModelJob)

    private val savedStateHandle = savedStateHandle

    /**
     * Returns false when the key was never written, for example before the first successful load.
     */
    fun isAlreadyLoaded(): Boolean =
        savedStateHandle.get<Boolean>(ALREADY_LOADED_FAVORITE_PRODUCTS) ?: false

    fun loadFavoriteProducts() {
        val favoriteProductsDisposable =
            favoriteProductsUC.getFavoriteProducts()
                .doOnSubscribe {
                    // Runs on the io thread because doOnSubscribe sits above subscribeOn, so
                    // postValue is used rather than setting value.
                    _favoriteProductsState.postValue(ProductsListState.Initial)
                }
                .map { favoriteProducts -> favoriteProducts.map(mapToProductModel) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ favoriteProducts ->
                    savedStateHandle[ALREADY_LOADED_FAVORITE_PRODUCTS] = true
                    // Success is not published here; syncCartQuantities sets it after fetching
                    // cart products, so the state stays Initial until that finishes.
                    viewModelScope.launch {
                        syncCartQuantities(this@FavoritesViewModel, favoriteProducts)
                    }
                }, {
                    // NoCartException maps to Loading and EmptyException to Cleared; any other
                    // error leaves the last posted state in place.
                    when (it) {
                        is NoCartException -> _favoriteProductsState.value = ProductsListState.Loading
                        is EmptyException -> _favoriteProductsState.value = ProductsListState.Cleared
                    }
                })

        addDisposable(favoriteProductsDisposable)
    }

    override fun onCleared() {
        // Cancelled before super.onCleared so pending syncs stop instead of publishing to a
        // cleared ViewModel.
        viewModelJob.cancel()
        super.onCleared()
    }
}
