package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.ProductsResult
import app.usecases.SponsoredProductsUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.products.SponsoredProduct
import com.velrevo.presentation.models.ProductModel

/**
 * Holds the sponsored products use case, the LiveData receiving product results, and a mapper
 * turning each SponsoredProduct into a ProductModel.
 */
class SponsoredProductsViewModel(
    private val sponsoredProductsUC: SponsoredProductsUseCase,
    private val productsStates: MutableLiveData<ProductsResult>,
    private val sponsoredProductPresentationMapper: (SponsoredProduct) -> ProductModel
) : DisposableViewModel()
