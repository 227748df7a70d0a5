/*
 * Fetches sponsored products for an id, maps each one to ProductModel with the injected mapper,
 * and hands results and errors to ListStateConsumer2 and ErrorStateConsumer4, each given this view
 * model. The subscription goes through addDisposable, so it is held with the view model's other
 * subscriptions.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.ProductsResult
import app.usecases.SponsoredProductsUseCase
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velrevo.domain.models.products.SponsoredProduct
import com.velrevo.presentation.models.ProductModel

class SponsoredProductsViewModel(
    private val sponsoredProductsUC: SponsoredProductsUseCase,
    val productsStates: MutableLiveData<ProductsResult>,
    private val sponsoredProductPresentationMapper: (SponsoredProduct) -> ProductModel
) : DisposableViewModel() {

    /**
     * Loads the sponsored products shown with product [id]: Success with them, Idle when there are
     * none, Loading again when the request fails.
     */
    fun getSponsoredProducts(id: Int) {
        // The request and the mapping run on the io scheduler, and the consumers run on the
        // Android main thread; an empty list maps to an empty list.
        addDisposable(
            sponsoredProductsUC.getSponsoredProducts(id)
                .map { products -> products.map(sponsoredProductPresentationMapper) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListStateConsumer2(this), ErrorStateConsumer4(this))
        )
    }
}
