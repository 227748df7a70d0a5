/*
 * Searches stores by location and passes productId, storeId and result on unchanged. It picks the
 * current repository when the local feature flag is enabled and the legacy one otherwise. The flag
 * is checked again each time call runs.
 */
package app.usecases

import com.velrevo.domain.models.Store
import io.reactivex.Single
import java.util.concurrent.Callable

internal class SwitchedSearchTask(private val currentProductId: StoresUseCase, private val productId: Int, private val storeId: String, private val result: String) : Callable<Single<List<Store>>> {

    override fun call(): Single<List<Store>> {
        return if (currentProductId.featureFlagLocalRepository.isEnabled())
            currentProductId.storesRepository.findStoresByLocation(productId, storeId, result)
        else
            currentProductId.storesLegacyRepository.findStoresByLocation(productId, storeId, result)
    }
}
