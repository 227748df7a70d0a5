/*
 * Holds the stores and services the banner lists need and builds the requests from them.
 * getBanners sends the auth token, the stored store id, the zone from check(false) and a guest
 * flag of 1 or 0. getBannersByDepartment sends no token, adds the warehouse id and passes 0 as its
 * last argument. Every value is read when the method is called, so each call uses the session as
 * it is then.
 */
package app.banners.data

import app.banners.api.BannerRepository
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import com.velrevo.domain.models.banners.Banner
import io.reactivex.Single
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.store.repository.WarehouseIdProvider

class BannersRepositories(
    val bannersRepository: BannerRepository,
    val userRepository: UserSession,
    val storeIdRepository: StoreIdProvider,
    val zoneIdRepository: AvailabilityChecker,
    val tokenRepository: AuthTokenStore,
    val warehouseIdRepository: WarehouseIdProvider
) {
    /** The current store's banners for its zone. */
    fun getBanners(): Single<List<Banner>> = bannersRepository.getBanners(
        tokenRepository.getAuthToken(),
        storeIdRepository.storeId.toLong(),
        zoneIdRepository.check(false).toLong(),
        if (isGuestUser(this)) 1 else 0
    )

    /** The current store's banners of one department, for the store's warehouse. */
    fun getBannersByDepartment(departmentId: Long): Single<List<Banner>> = bannersRepository.getBannersByDepartment(
        storeIdRepository.storeId.toLong(),
        departmentId,
        warehouseIdRepository.warehouseId,
        0
    )

    /**
     * StoreIdTask, TagsTask and WarehouseIdTask share this check by passing their repositories in.
     */
    companion object {
        // A missing user or city counts as a guest session
        @JvmStatic
        fun isGuestUser(repositories: BannersRepositories): Boolean =
            repositories.userRepository.userId == 0 || repositories.userRepository.cityId == 0
    }
}
