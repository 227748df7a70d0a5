/*
 * Loads the stores for the current city, by location when both coordinate strings are set and by
 * city otherwise. Each path first runs the feature-flag refresh from StoresRefreshCallable, whose
 * errors are swallowed. It then runs the deferred store fetch, whose errors
 * StoresNotFoundErrorMapper maps.
 */
package app.usecases

import featureflag.FeatureFlagDependencies as FetchCityFeatureFlagUseCase
import navigation.VisibilityToggle as AvailableCityLegacyUseCase
import app.store.repository.LabelProvider as CoordinatesRepository
import stores2.StoresRepository as StoreRepository
import com.velrevo.domain.models.Store
import io.reactivex.Single as q_2

class StoresUseCase(
    val storesRepository: StoreRepository,
    val featureFlagUC: FetchCityFeatureFlagUseCase,
    val storesLegacyRepository: StoreRepository,
    val featureFlagLocalRepository: AvailableCityLegacyUseCase,
    val getCityId: () -> Int,
    val coordinatesRepository: CoordinatesRepository
) {
    fun getStores(): q_2<List<Store>> {
        // Both label and code must be non-blank; label is passed as latitude and code as
        // longitude.
        return if (coordinatesRepository.label.isNotBlank() && coordinatesRepository.code.isNotBlank()) {
            // getCityId is invoked on every getStores call, so the city is read fresh each time.
            getStoresByLocation(getCityId.invoke(), coordinatesRepository.label, coordinatesRepository.code)
        } else {
            getStoresByCity(getCityId.invoke())
        }
    }

    /**
     * Refresh and fetch are both deferred, so nothing runs until subscription, and they run again
     * on each resubscription.
     */
    fun getStoresByCity(cityId: Int): q_2<List<Store>> =
        io.reactivex.Completable.defer(StoresRefreshCallable(this)).andThen(
            q_2.defer<List<Store>>(SwitchedFetchTask(this, cityId)).let { single ->
                single.onErrorResumeNext(StoresNotFoundErrorMapper<Throwable, q_2<List<Store>>>(single))
            }
        )

    fun getStoresByLocation(
        cityId: Int,
        latitude: String,
        longitude: String
    ): q_2<List<Store>> =
        io.reactivex.Completable.defer(StoresRefreshCallable(this)).andThen(
            q_2.defer<List<Store>>(SwitchedSearchTask(this, cityId, latitude, longitude)).let { single ->
                single.onErrorResumeNext(StoresNotFoundErrorMapper<Throwable, q_2<List<Store>>>(single))
            }
        )
}
