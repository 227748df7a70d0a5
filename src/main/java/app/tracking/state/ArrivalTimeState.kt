/*
 * Arrival estimate state: either Empty, or Success carrying an EstimateTimeArrival.
 */
package app.tracking.state

import com.velrevo.domain.models.orderStatus.EstimateTimeArrival

sealed class ArrivalTimeState {
    object Empty : ArrivalTimeState()
    data class Success(val data: EstimateTimeArrival) : ArrivalTimeState()
}
