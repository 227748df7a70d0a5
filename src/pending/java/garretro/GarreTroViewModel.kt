package garretro

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import substitution.ProductSubstitutionResult
import app.mapper.CartModelPresenter
import app.state.ProductsResult
import app.usecases.GarreTroDependencies

/**
 * The consumers in this package write both LiveData fields directly, so these fields are public.
 */
class GarreTroViewModel(
    val garreTroUC: GarreTroDependencies,
    val productModelMapper: CartModelPresenter,
    val replacementAvailableState: MutableLiveData<ProductSubstitutionResult>,
    val _productsToReplacementState: MutableLiveData<ProductsResult>
) : DisposableViewModel()
