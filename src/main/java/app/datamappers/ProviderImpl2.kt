/*
 * Adapts 3.1 store orders to the 3.2 mapping. Each order's legacy attributes are rebuilt as the
 * 3.2 response type, and the whole list then goes through OrdersStoreMapperFunction.
 */
package app.datamappers

import app.di2.OrdersStoreMapperFunction
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.ordersStore.OrdersStoreLegacyResponse
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse
import mapping.OrdersStoreMapper

/**
 * The store orders of the 3.1 API: their dates come as date_utc and management_date_utc, the rest
 * as in 3.2, so each order is read as a 3.2 one and mapped the same way.
 */
class ProviderImpl2(private val mapper: OrdersStoreMapper) {

    /**
     * The list is copied with new data and all its other fields kept; the number and order of
     * orders are preserved.
     */
    fun mapOrderLegacyToDomain(list: ResponseJsonApiList): OrdersStoreResponse =
        OrdersStoreMapperFunction(mapper)(list.copy(data = list.data.map { order ->
            val legacy = order.attributes as OrdersStoreLegacyResponse
            // The arguments are positional: the 3.1 date fields land where 3.2 expects its dates.
            // Attributes not of the legacy type throw ClassCastException at the cast above.
            order.copy(attributes = com.velrevo.data.models.ordersStore.OrdersStoreResponse(
                legacy.dateUtc, legacy.managementDateUtc, legacy.deliveryAmount, legacy.discount, legacy.paymentMethod,
                legacy.realStatus, legacy.reference, legacy.status, legacy.storeId, legacy.subtotal, legacy.time,
                legacy.total, legacy.totalProducts, legacy.userBusinessName, legacy.userIdentityNumber,
                legacy.userIdentityType, legacy.model
            ))
        }))
}
