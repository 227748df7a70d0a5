/*
 * Disposable-tracking view model that holds the suggested products LiveData and the use case
 * dependencies it is built with; only code in the same module can construct it.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import app.state.SuggestedProductsResult
import app.usecases.SuggestedProductsInCartDependencies

class SuggestedProductsHolder internal constructor(
    val suggestedProductMutableLiveData: MutableLiveData<SuggestedProductsResult>,
    internal val suggestedProductsInCartUC: SuggestedProductsInCartDependencies
) : DisposableViewModel()
