/*
 * Maps a driver API model to the domain DriverModel by copying lastUpdate, lat and lng field for
 * field, with no conversion or defaults.
 */
package app.di2

import orderstatus.DriverModelMapper
import com.velrevo.data.models.orderStatus.DriverModelApi
import com.velrevo.domain.models.orderStatus.DriverModel

class DriverModelMappingReference(private val driverModelMapper: DriverModelMapper) :
    (DriverModelApi) -> DriverModel {
    override operator fun invoke(from: DriverModelApi) =
        DriverModel(
            lastUpdate = from.lastUpdate,
            lat = from.lat,
            lng = from.lng
        )
}
