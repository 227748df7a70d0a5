/*
 * Copies a domain orders response into the presentation model field by field: each order, its
 * optional nested store, and the pagination block. Nothing is computed, filtered or reordered, so
 * the number and order of orders are kept.
 */
package app.presentationmappers

import com.velrevo.domain.models.ordersStore.OrdersStoreResponse
import com.velrevo.presentation.models.PaginationModel
import com.velrevo.presentation.models.ordersStore.OrdersStore
import com.velrevo.presentation.models.ordersStore.OrdersStoreResponse as PresentationOrdersStoreResponse

/** The store's orders as the orders tab shows them: the same fields, page by page. */
class OrdersPresentationMapper {

    /**
     * Orders and stores use named arguments, but pagination is rebuilt by position as total,
     * count, perPage, currentPage, totalPages. That order must match PaginationModel's
     * constructor. A null store stays null through let: for example, a response with two orders
     * where the second has no store maps to two OrdersStore, the second with store = null.
     */
    fun mapOrdersToPresentation(response: OrdersStoreResponse): PresentationOrdersStoreResponse =
        PresentationOrdersStoreResponse(
            response.orders.map { order ->
                OrdersStore(
                    orderId = order.orderId, date = order.date, managementDate = order.managementDate,
                    deliveryAmount = order.deliveryAmount, discount = order.discount, paymentMethod = order.paymentMethod,
                    realStatus = order.realStatus, reference = order.reference, status = order.status,
                    storeId = order.storeId, subtotal = order.subtotal, time = order.time, total = order.total,
                    totalProducts = order.totalProducts, userBusinessName = order.userBusinessName,
                    userIdentityNumber = order.userIdentityNumber, userIdentityType = order.userIdentityType,
                    store = order.store?.let { store ->
                        OrdersStore.Store(
                            id = store.id, title = store.title, deliveryTime = store.deliveryTime,
                            description = store.description, slug = store.slug, type = store.type,
                            minimumOrderAmountFreeDelivery = store.minimumOrderAmountFreeDelivery,
                            minimumOrderAmount = store.minimumOrderAmount, velrevoInvoice = store.velrevoInvoice,
                            freeDeliveryFirstOrder = store.freeDeliveryFirstOrder, logoUrl = store.logoUrl,
                            logoSmallUrl = store.logoSmallUrl, addressRequired = store.addressRequired,
                            showWithoutCoverage = store.showWithoutCoverage
                        )
                    },
                    model = order.model
                )
            },
            response.pagination.let { PaginationModel(it.total, it.count, it.perPage, it.currentPage, it.totalPages) }
        )
}
