package stores2

import com.velrevo.domain.models.Store
import io.reactivex.Single

interface StoresRepository {
    /**
     * Coordinates are optional strings rather than numbers; either may be null.
     */
    fun findStoresByLocation(
        cityId: Int,
        latitude: String?,
        longitude: String?
    ): Single<List<Store>>

    fun findStoresByCityId(cityId: Int): Single<List<Store>>
}
