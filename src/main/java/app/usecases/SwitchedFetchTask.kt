/*
 * Looks up the stores of a city. At each call it picks the current stores repository when the
 * local feature flag is on and the legacy one otherwise, so a flag change applies to the next
 * call.
 */
package app.usecases

import com.velrevo.domain.models.Store
import io.reactivex.Single
import java.util.concurrent.Callable

internal class SwitchedFetchTask(private val currentId: StoresUseCase, private val cityId: Int) : Callable<Single<List<Store>>> {

    override fun call(): Single<List<Store>> {
        return if (currentId.featureFlagLocalRepository.isEnabled())
            currentId.storesRepository.findStoresByCityId(cityId)
        else
            currentId.storesLegacyRepository.findStoresByCityId(cityId)
    }
}
