/*
 * Maps a domain OrderStatus into its presentation model. Nested parts are rebuilt as presentation
 * types: the status entries with their optional cancellation reason, and the optional on-the-way
 * block with delivery point, driver and the orders ahead of this one. Scalar fields such as
 * totals, payment method, charge and picker name pass through unchanged.
 */
package app.di2

import com.velrevo.domain.models.orderStatus.OrderStatus
import com.velrevo.presentation.models.orderStatus.CancellationReasonPresentation
import com.velrevo.presentation.models.orderStatus.DeliveryPresentation
import com.velrevo.presentation.models.orderStatus.DriverPresentation
import com.velrevo.presentation.models.orderStatus.OnTheWayPresentation
import com.velrevo.presentation.models.orderStatus.OrderStatusPresentation
import com.velrevo.presentation.models.orderStatus.OrdersBeforePresentation
import com.velrevo.presentation.models.orderStatus.StatusesPresentation
import com.velrevo.presentation.models.orderStatus.toOrderStatusList
import app.remote.OrderStatusRepository

class OrderStatusMapper(
    private val orderStatusRepository: OrderStatusRepository
) : (OrderStatus) -> OrderStatusPresentation {

    override fun invoke(orderStatus: OrderStatus): OrderStatusPresentation {
        val orderStatusList = orderStatus.orderStatus.toOrderStatusList()

        // Statuses keep their order; an entry without a cancellation reason gets null rather than
        // an empty reason.
        val statuses = orderStatus.statuses.map {
            val cancellationReason = it.cancellationReason?.run {
                CancellationReasonPresentation(
                    alert = alert,
                    type = type
                )
            }

            StatusesPresentation(
                checked = it.checked,
                status = it.status,
                cancellationReason = cancellationReason
            )
        }

        val delivery = orderStatus.delivery

        val transporterProvider = orderStatus.transporterProvider

        val paymentMethod = orderStatus.paymentMethod

        val charge = orderStatus.charge

        // A null onTheWay yields null here, and OrderStatusPresentation receives null too.
        val onTheWay = orderStatus.onTheWay?.run {
            // this@run is needed: a bare delivery would resolve to the local val above, which is
            // orderStatus.delivery, not the on-the-way delivery point.
            val deliveryPresentation = DeliveryPresentation(
                address = this@run.delivery.address,
                latitude = this@run.delivery.latitude,
                longitude = this@run.delivery.longitude
            )

            val driverPresentation = DriverPresentation(
                image = driver.image,
                name = driver.name,
                plate = driver.plate,
                vehicleId = driver.vehicleId
            )

            // this@run reads the receiver's list; each earlier order keeps its planning sequence,
            // coordinates and status, in list order.
            val ordersBefore = this@run.ordersBefore.map {
                OrdersBeforePresentation(
                    planningSequence = it.planningSequence,
                    userAddressLatitude = it.userAddressLatitude,
                    userAddressLongitude = it.userAddressLongitude,
                    status = it.status
                )
            }

            OnTheWayPresentation(
                delivery = deliveryPresentation,
                driver = driverPresentation,
                ordersBefore = ordersBefore
            )
        }

        val vehicleId = orderStatus.vehicleId

        val pendingScore = orderStatus.pendingScore

        val pickerName = orderStatus.pickerName

        val initialTotal = orderStatus.initialTotal

        val newTotal = orderStatus.newTotal

        // All twelve values go in by name, so reordering the constructor's parameters will not mix
        // them up.
        val orderStatusPresentation = OrderStatusPresentation(
            orderStatus = orderStatusList,
            statuses = statuses,
            delivery = delivery,
            transporterProvider = transporterProvider,
            paymentMethod = paymentMethod,
            charge = charge,
            onTheWay = onTheWay,
            vehicleId = vehicleId,
            pendingScore = pendingScore,
            pickerName = pickerName,
            initialTotal = initialTotal,
            newTotal = newTotal
        )

        return orderStatusPresentation
    }
}
