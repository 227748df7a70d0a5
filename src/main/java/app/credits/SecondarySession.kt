/*
 * Turns one delivery-day resource into its domain model, copying the day fields and mapping each
 * time slot into a domain Time.
 */
package app.credits

import com.velrevo.data.models.NextAvailableDeliverySlotResponseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.NextAvailableDeliverySlot

/** Maps the next available delivery slots of a store (app.di2.MapNextDeliverySlotFunction). */
class SecondarySession {

    /** One day of the response with its times, in server order. */
    fun mapToDomainNextAvailableDeliverySlot(response: ResponseJsonApi): NextAvailableDeliverySlot.NextAvailableDelivery {
        // An unchecked cast: a resource of another attribute type throws ClassCastException.
        val attributes = response.attributes as NextAvailableDeliverySlotResponseAttributes
        return NextAvailableDeliverySlot.NextAvailableDelivery(
            id = response.id,
            day = attributes.day,
            date = attributes.date,
            value = attributes.value,
            times = attributes.times.map {
                // The arguments are positional, so their order must follow the Time constructor,
                // or fields of the same type would swap without any error.
                NextAvailableDeliverySlot.Time(
                    it.deliveryAmount, it.id, it.isExpress, it.isNew, it.realDeliveryAmount, it.selected,
                    it.time, it.value, it.zoneId, it.shift, it.deliveryTimeMinutes, it.dispatchHour
                )
            }
        )
    }
}
