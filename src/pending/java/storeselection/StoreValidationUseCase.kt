package storeselection

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.StoreStatus
import app.contracts.AppConfigStore
import io.reactivex.Single as q_2
import coupon.mapping.CatalogCache
import app.state2.StoreAvailability
import app.usecases.StoresUseCase

class StoreValidationUseCase(
    private val storeUC: StoresUseCase,
    private val configRepository: AppConfigStore,
    private val storeDomainMapper: CatalogCache,
    private val haveCoverageInAddress: (List<Store>) -> Boolean,
    private val getCurrentStoreUpdated: (List<Store>, StoreIdentificationData) -> Store?
) {

    fun getStoreForValidation(
        storeToValidate: StoreIdentificationData,
        cityId: Int?, latitude: String?, longitude: String?
    ): q_2<StoreAvailability> {
        val finalCityId: Int = cityId ?: configRepository.getCountryId()
        return (if (latitude != null && longitude != null) {
            storeUC.getStoresByLocation(finalCityId, latitude, longitude)
        } else {
            storeUC.getStoresByCity(finalCityId)
        })
            .flatMap<StoreAvailability> { stores: List<Store> ->
                getCurrentStoreUpdated(stores, storeToValidate)
                    ?.let { store ->
                        when (store.businessStatus) {
                            StoreStatus.AVAILABLE -> q_2.just(
                                StoreAvailability.AvailableStore(store)
                            )
                            StoreStatus.CLOSED -> q_2.just(
                                StoreAvailability.StoreUnknown
                            )
                            else -> q_2.just(
                                StoreAvailability.UnavailableStore(
                                    StoreIdentificationData(store.id, store.title, store.isExpress, store.type, store.businessStatus),
                                    haveCoverageInAddress(stores)
                                )
                            )
                        }
                    }
                    ?: q_2.just(
                        StoreAvailability.StoreNotFound(
                            haveCoverageInAddress(stores)
                        )
                    )
            }
    }
}
