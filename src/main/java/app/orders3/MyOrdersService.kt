package app.orders3

import com.velrevo.domain.models.orders.MyOrdersResponse
import io.reactivex.Single as q_2

interface MyOrdersService {

  /**
   * Returns one page of orders for the customer, filtered by action.
   */
  fun fetchMyOrders(
    token: String,
    cityId: Int,
    countryId: Int,
    pageNumber: Int,
    action: String
  ): q_2<MyOrdersResponse>
}
