/*
 * Builds the domain OrderStatus from a JSON:API response in one pass. It casts the attributes,
 * then copies each field, rebuilding the nested statuses, route delivery, driver and the orders
 * ahead into domain types. It keeps no state, so one instance can map any number of responses.
 */
package orderstatus

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.orderStatus.OrderStatusAttributes
import com.velrevo.domain.models.orderStatus.CancellationReason
import com.velrevo.domain.models.orderStatus.Delivery
import com.velrevo.domain.models.orderStatus.Driver
import com.velrevo.domain.models.orderStatus.OnTheWay
import com.velrevo.domain.models.orderStatus.OrderStatus
import com.velrevo.domain.models.orderStatus.OrdersBefore
import com.velrevo.domain.models.orderStatus.Statuses

/**
 * Maps the live status of an order (OrderStatusAttributes) into the domain OrderStatus. A missing
 * vehicle id becomes 0; support is shown only for an order with missing products.
 */
class ContactFactory {
    fun mapToDomainOrderStatusResponse(from: ResponseJsonApi): OrderStatus {
        // The cast throws ClassCastException if the response carries other attributes, so only
        // order-status responses may be passed in.
        val attributes = from.attributes as OrderStatusAttributes
        // A status without a cancellation reason keeps null. onTheWay stays null when the response
        // has none. When it is present, its delivery, driver and ordersBefore are read without
        // null checks. showSupport is derived here rather than read: missingProducts 3 gives true
        // and 0 gives false.
        return OrderStatus(
            orderStatus = attributes.orderStatus,
            statuses = attributes.statuses.map { status ->
                Statuses(status.checked, status.status, status.cancellationReason?.let { CancellationReason(it.alert, it.type) })
            },
            delivery = attributes.delivery,
            transporterProvider = attributes.transporterProvider,
            paymentMethod = attributes.paymentMethod,
            charge = attributes.charge,
            onTheWay = attributes.onTheWay?.let { way ->
                OnTheWay(
                    Delivery(way.delivery.address, way.delivery.latitude, way.delivery.longitude),
                    Driver(way.driver.image, way.driver.name, way.driver.plate, way.driver.vehicleId),
                    way.ordersBefore.map {
                        // Each order ahead on the route keeps its planning sequence, address
                        // coordinates and status, in the response's order.
                        OrdersBefore(it.planningSequence, it.userAddressLatitude, it.userAddressLongitude, it.status)
                    }
                )
            },
            vehicleId = attributes.vehicleId ?: 0,
            pendingScore = attributes.pendingScore,
            pickerName = attributes.pickerName,
            missingProducts = attributes.missingProducts,
            createdAt = attributes.createdAt,
            initialTotal = attributes.initialTotal,
            newTotal = attributes.newTotal,
            showSupport = attributes.missingProducts > 0
        )
    }
}
