/*
 * Builds HomeDepartmentsLoader from ten constructor values, nine of them resolved from the scope.
 * The two DepartmentService beans are told apart only by the qualifiers departmentRepository and
 * departmentLegacyRepository. Both named bindings must exist, or resolution fails before the
 * loader is created.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.DepartmentService
import app.contracts.HomeDepartmentService
import app.contracts.StoreSessionStore
import app.data.contracts.UserSession
import org.koin.core.qualifier.named
import app.store.HomeDepartmentsLoader
import app.store.repository.AvailabilityChecker
import app.store.repository.WarehouseIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object DepartmentManagerDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // isFlagStoreSeparationEnabled is not fetched here. It gets a LazyServiceInvoker built
        // around this same scope instead of a value resolved at construction time.
        return HomeDepartmentsLoader(
            departmentRepository = p1.get<DepartmentService>(named("departmentRepository"), null),
            storeRepository = p1.get<StoreSessionStore>(null, null),
            homeStoreRepository = p1.get<HomeDepartmentService>(null, null),
            departmentLegacyRepository = p1.get<DepartmentService>(named("departmentLegacyRepository"), null),
            tokenRepository = p1.get<AuthTokenStore>(null, null),
            zoneIdRepository = p1.get<AvailabilityChecker>(null, null),
            warehouseRepository = p1.get<WarehouseIdProvider>(null, null),
            tagRepository = p1.get<CampaignStyleService>(null, null),
            userRepository = p1.get<UserSession>(null, null),
            isFlagStoreSeparationEnabled = LazyServiceInvoker(scope = p1)
        )
    }
}
