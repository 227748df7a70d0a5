package app.store

import app.auth.retry.retryWithUpdatedToken
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.DepartmentService
import app.contracts.HomeDepartmentService
import app.contracts.StoreSessionStore
import app.data.contracts.UserSession
import app.store.repository.AvailabilityChecker
import app.store.repository.WarehouseIdProvider
import com.velrevo.domain.models.home.Department
import java.util.concurrent.Callable
import io.reactivex.Single as q_2

/**
 * When we go launch the Store, we have to load the Home Departments.
 * This use case loads the departments of the current zone and store.
 */
class HomeDepartmentsLoader(
  val storeRepository: StoreSessionStore,
  val homeStoreRepository: HomeDepartmentService,
  val departmentRepository: DepartmentService,
  val departmentLegacyRepository: DepartmentService,
  val tokenRepository: AuthTokenStore,
  val zoneIdRepository: AvailabilityChecker,
  val warehouseRepository: WarehouseIdProvider,
  val tagRepository: CampaignStyleService,
  val userRepository: UserSession,
  val isFlagStoreSeparationEnabled: () -> Boolean
) {

  fun getDepartments(): q_2<List<Department>> {
    // Deferred so zone, store and token are read again on every subscription
    val deferred = q_2.defer<List<Department>>(Callable {
      val zoneId = zoneIdRepository.check(false)
      val storeId = storeRepository.getStoreId()
      homeStoreRepository.getDepartments(tokenRepository.getAuthToken(), zoneId, storeId)
    })
    return deferred.retryWithUpdatedToken(tokenRepository)
  }
}
