/*
 * Builds, when called, the warehouse banners request without a token. It sends the stored store
 * id, then the constructor's storeId, the stored warehouse id and a 1-or-0 guest flag.
 */
package app.banners.data

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class WarehouseIdTask(
    private val repositories: BannersRepositories,
    private val storeId: Long
) : Callable<q_2<*>> {
    override fun call(): q_2<*> {
        return repositories.bannersRepository.getWarehouseBanners(
            repositories.storeIdRepository.storeId,
            storeId,
            repositories.warehouseIdRepository.warehouseId,
            if (BannersRepositories.isGuestUser(repositories)) 1 else 0
        )
    }
}
