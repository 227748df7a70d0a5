package app.di2

import app.datamappers.ProviderImpl2
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ProviderImpl2.mapOrderLegacyToDomain.
class LegacyOrdersMapperReference(provider: ProviderImpl2) : FunctionReferenceImpl(
    1,
    provider,
    ProviderImpl2::class.java,
    "mapOrderLegacyToDomain",
    "mapOrderLegacyToDomain(Lcom/velrevo/data/models/common/ResponseJsonApiList;)Lcom/velrevo/domain/models/ordersStore/OrdersStoreResponse;",
    0
), Function1<ResponseJsonApiList, OrdersStoreResponse> {
    /**
     * Calls the mapper on the provider captured at construction, so each invocation uses that same
     * provider instance rather than looking one up.
     */
    override fun invoke(p1: ResponseJsonApiList): OrdersStoreResponse {
        // The cast relies on the receiver passed to the superclass always being a ProviderImpl2,
        // which the constructor guarantees.
        val mapOrderLegacyToDomain: OrdersStoreResponse = (receiver as ProviderImpl2).mapOrderLegacyToDomain(p1)
        return mapOrderLegacyToDomain
    }
}
