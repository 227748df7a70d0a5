package stores2

import com.velrevo.domain.models.Store
import io.reactivex.Single

interface StoresRepository {
    /**
     * Coordinates are strings rather than numbers, passed on as the API takes them.
     */
    fun findStoresByLocation(
        cityId: Int,
        latitude: String,
        longitude: String
    ): Single<List<Store>>

    fun findStoresByCityId(cityId: Int): Single<List<Store>>
}
