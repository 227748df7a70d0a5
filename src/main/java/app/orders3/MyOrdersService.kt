package app.orders3

import com.velrevo.domain.models.orders.MyOrdersResponse
import io.reactivex.Single as q_2

interface MyOrdersService {

  /**
   * Returns one page of orders for the customer, filtered by statusId and filter.
   */
  fun fetchMyOrders(
    customerId: String,
    page: Int,
    limit: Int,
    statusId: Int,
    filter: String
  ): q_2<MyOrdersResponse>
}
