/*
 * Runs paged product searches through the search use case on the IO scheduler. Each result becomes
 * a pair of pagination and mapped products, which is published on the main thread. The mutable
 * LiveData fields passed in are exposed read-only to observers. CartProductsLoader reads this view
 * model's use case, context provider and cart LiveData directly to fill the cart list.
 */
package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.SearchState
import app.viewmodel.DisposableViewModel
import app.cartvalidation.CartUseCase
import com.velrevo.domain.models.search.SearchModel
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductSearch
import app.coroutines.CoroutineContextProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.remoteconfig.FirebaseRemoteConfigUseCase
import app.usecases.SearchUseCase

class ProductListViewModel2(
    val cartActionsUC: CartUseCase,
    val searchUC: SearchUseCase,
    private val firebaseRemoteConfigUC: FirebaseRemoteConfigUseCase,
    val coroutineContextProviders: CoroutineContextProvider,
    val searchState: MutableLiveData<SearchState>,
    val productsCartMutableLiveData: MutableLiveData<List<ProductModel>>,
    val productMapper: (SearchModel.ProductSearch) -> ProductSearch
) : DisposableViewModel() {

    private val viewModelJob: Job = Job()
    private val coroutineScope: CoroutineScope =
        CoroutineScope(coroutineContextProviders.main + viewModelJob)

    val searchResultsLiveData: LiveData<SearchState> = searchState
    val cartProductsLiveData: LiveData<List<ProductModel>> = productsCartMutableLiveData

    var disposable: Disposable? = null

    fun searchProducts(
        query: String, page: Int, brandId: Int?, segmentId: Int?, sortBy: String
    ) {

        // Disposing the previous search first means only the latest query can write to
        // searchState, so a slower earlier response is dropped.
        disposable?.dispose()
        // The page size is fixed at 15 items per request.
        disposable = searchUC.searchProduct(query, 15, page, brandId, segmentId, sortBy).map {
            it.pagination to it.products.map(productMapper)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                searchState.value = SearchState.Success(it)
            }, {
                searchState.value = SearchState.Loading
            })

        // The search is also registered with the base class, so it is disposed together with the
        // view model.
        disposable?.let { addDisposable(it) }

    }

}
