/*
 * Has a single case, ShowLocationDrive, which carries a DriverModel.
 */
package app.tracking.state

import com.velrevo.domain.models.orderStatus.DriverModel

sealed class DriverLocationState {
    data class ShowLocationDrive(val driverModel: DriverModel): DriverLocationState()
}
