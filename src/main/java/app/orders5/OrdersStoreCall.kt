/*
 * Builds the orders-store request when called. It picks one of the data source's two services by
 * the separation flag and passes the same token, store id, city, cursor and paging values to
 * either one.
 */
package app.orders5

import com.velrevo.domain.models.ordersStore.OrdersStoreResponse
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class OrdersStoreCall<V>(
    private val dataSource: OrdersStoreDataSource,
    private val city: String,
    private val cursor: String?,
    private val page: Int,
    private val pageSize: Int
) : Callable<q_2<OrdersStoreResponse>> {

    override fun call(): q_2<OrdersStoreResponse> {
        // The flag and the auth token are read inside call, so each call uses their current values
        // rather than the values at construction.
        return when {
            dataSource.isFlagStoreSeparationEnabled() -> {
                dataSource.ordersStoreRepository.getOrdersStore(
                    dataSource.tokenRepository.getAuthToken(),
                    dataSource.storeIdRepository.storeId,
                    city,
                    cursor,
                    page,
                    pageSize
                )
            }
            else -> {
                // When the flag is off, the legacy service gets the identical arguments.
                dataSource.ordersStoreLegacyRepository.getOrdersStore(
                    dataSource.tokenRepository.getAuthToken(),
                    dataSource.storeIdRepository.storeId,
                    city,
                    cursor,
                    page,
                    pageSize
                )
            }
        }
    }
}
