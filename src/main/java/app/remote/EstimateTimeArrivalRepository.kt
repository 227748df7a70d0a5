/*
 * Contract returning one estimated arrival time for an order and user.
 */
package app.remote

import com.velrevo.domain.models.orderStatus.EstimateTimeArrival
import io.reactivex.Single as q_2

interface EstimateTimeArrivalRepository {
  fun fetchEstimateTimeArrival(orderId: String, userId: Long): q_2<EstimateTimeArrival>
}
