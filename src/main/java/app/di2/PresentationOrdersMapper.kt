/*
 * Adapts an OrdersPresentationMapper into a Function1 that turns a domain OrdersStoreResponse into
 * the presentation-layer OrdersStoreResponse.
 */
package app.di2

import app.presentationmappers.OrdersPresentationMapper
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse

// Bound reference to OrdersPresentationMapper.mapOrdersToPresentation.
class PresentationOrdersMapperReference(private val receiver: OrdersPresentationMapper) : Function1<OrdersStoreResponse, com.velrevo.presentation.models.ordersStore.OrdersStoreResponse> {
    /**
     * Both types are named OrdersStoreResponse, so the return type is written with its full
     * package.
     */
    override fun invoke(p1: OrdersStoreResponse): com.velrevo.presentation.models.ordersStore.OrdersStoreResponse {
        // The cast cannot fail, since receiver is declared as OrdersPresentationMapper.
        val mapOrdersToPresentation: com.velrevo.presentation.models.ordersStore.OrdersStoreResponse =
            (receiver as OrdersPresentationMapper).mapOrdersToPresentation(p1)
        return mapOrdersToPresentation
    }
}
