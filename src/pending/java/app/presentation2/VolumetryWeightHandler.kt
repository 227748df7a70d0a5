/*
 * Copies the summed volumetric weight query result, null included, into volumetricWeightLiveData
 * through setValue, which LiveData requires on the main thread.
 */
package app.presentation2

import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import io.reactivex.functions.Consumer as d_2

class VolumetryWeightHandler(private val viewModel: WishlistViewModel) : d_2<QuerySumVolumetryWeight?> {
    override fun accept(p0: QuerySumVolumetryWeight?) {
        viewModel.volumetricWeightLiveData.value = p0
    }
}
