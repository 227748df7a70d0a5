package app.di2

import app.datamappers.ProviderImpl2
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse

// Bound reference to ProviderImpl2.mapOrderLegacyToDomain.
class LegacyOrdersMapperReference(private val receiver: ProviderImpl2) : Function1<ResponseJsonApiList, OrdersStoreResponse> {
    /**
     * Calls the mapper on the provider captured at construction, so each invocation uses that same
     * provider instance rather than looking one up.
     */
    override fun invoke(p1: ResponseJsonApiList): OrdersStoreResponse {
        // The cast always holds: the constructor takes a ProviderImpl2.
        val mapOrderLegacyToDomain: OrdersStoreResponse = (receiver as ProviderImpl2).mapOrderLegacyToDomain(p1)
        return mapOrderLegacyToDomain
    }
}
