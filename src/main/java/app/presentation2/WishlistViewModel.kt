/*
 * A DisposableViewModel that receives a cart shipping use case and a LiveData for a summed
 * volumetric-weight query result.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import app.usecases.CartShippingUseCase

class WishlistViewModel(
    private val volumetricWeightUC: CartShippingUseCase,
    private val volumetricWeightMutableLiveData: MutableLiveData<QuerySumVolumetryWeight>
) : DisposableViewModel() {
}
