package storeselection

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.StoreStatus
import app.contracts.AppConfigStore
import io.reactivex.Single as q_2
import coupon.mapping.CatalogCache
import app.state2.StoreAvailability
import app.usecases.StoresUseCase
import xs.b_2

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
            .h<StoreAvailability> { stores: List<Store> ->
                getCurrentStoreUpdated(stores, storeToValidate)
                    ?.let { store ->
                        when (store.businessStatus) {
                            StoreStatus.AVAILABLE -> b_2(
                                StoreAvailability.AvailableStore(store)
                            )
                            StoreStatus.CLOSED -> b_2(
                                StoreAvailability.StoreUnknown
                            )
                            else -> b_2(
                                StoreAvailability.UnavailableStore(
                                    StoreIdentificationData(store.id, store.title, store.isExpress, store.type, store.businessStatus),
                                    haveCoverageInAddress(stores)
                                )
                            )
                        }
                    }
                    ?: b_2(
                        StoreAvailability.StoreNotFound(
                            haveCoverageInAddress(stores)
                        )
                    )
            }
    }
}
