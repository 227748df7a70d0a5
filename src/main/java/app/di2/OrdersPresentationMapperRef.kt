package app.di2

import com.velrevo.domain.models.orders.MyOrdersResponse
import com.velrevo.presentation.models.PaginationModel as PresentationPagination
import com.velrevo.presentation.models.orders.MyOrder as PresentationOrder
import com.velrevo.presentation.models.orders.MyOrdersResponse as PresentationOrdersResponse
import mappers.ApiClient

/** Maps MyOrdersResponse (domain) → presentation MyOrdersResponse */
class OrdersPresentationMapperRef(private val api: ApiClient) :
    Function1<MyOrdersResponse, PresentationOrdersResponse> {
    /**
     * Converts a domain MyOrdersResponse into the presentation MyOrdersResponse by copying each
     * order field by field, then copying the pagination values. Nested store and address objects
     * are rebuilt as PresentationOrder.Store and PresentationOrder.Address, and a missing one
     * stays null.
     */
    override fun invoke(from: MyOrdersResponse): PresentationOrdersResponse {
        // Orders keep their input order, and an empty list gives an empty list. Store and Address
        // are built with positional arguments, so if their constructor parameters are reordered,
        // values of the same type will land in the wrong fields without any compile error.
        val orders = from.orders.map { order ->
            PresentationOrder(
                orderId = order.orderId, date = order.date,
                managementDate = order.managementDate, deliveryAmount = order.deliveryAmount,
                discount = order.discount, paymentMethod = order.paymentMethod,
                realStatus = order.realStatus, reference = order.reference,
                status = order.status, storeId = order.storeId,
                subtotal = order.subtotal, time = order.time,
                total = order.total, totalProducts = order.totalProducts,
                userBusinessName = order.userBusinessName,
                userIdentityNumber = order.userIdentityNumber,
                userIdentityType = order.userIdentityType,
                store = order.store?.let { s ->
                    PresentationOrder.Store(s.id, s.title, s.deliveryTime, s.description, s.slug, s.type,
                        s.minimumOrderAmountFreeDelivery, s.minimumOrderAmount, s.velrevoInvoice,
                        s.freeDeliveryFirstOrder, s.logoUrl, s.logoSmallUrl, s.addressRequired,
                        s.showWithoutCoverage, s.appBackgroundColor)
                },
                address = order.address?.let { a ->
                    PresentationOrder.Address(a.id, a.label, a.address, a.addressFurther,
                        a.neighborhood, a.latitude, a.longitude, a.postalCode,
                        a.outdoorNumber, a.parts, a.zoneId)
                },
                model = order.model
            )
        }
        // Pagination is read without a null check and passed positionally as total, count,
        // perPage, currentPage and totalPages, so this order must match the PaginationModel
        // constructor.
        val pg = from.pagination
        return PresentationOrdersResponse(orders, PresentationPagination(
            pg.total, pg.count, pg.perPage, pg.currentPage, pg.totalPages))
    }
}
