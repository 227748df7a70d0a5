/*
 * Adapts SecondarySession's mapToDomainNextAvailableDeliverySlot into a one-argument function
 * object, so code that takes a ResponseJsonApi-to-NextAvailableDelivery mapper can be handed the
 * session's mapping.
 */
package app.di2

import app.credits.SecondarySession
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.NextAvailableDeliverySlot

class MapNextDeliverySlotFunction(private val receiver: SecondarySession) : Function1<ResponseJsonApi, NextAvailableDeliverySlot.NextAvailableDelivery> {
    override fun invoke(p1: ResponseJsonApi): NextAvailableDeliverySlot.NextAvailableDelivery {
        return (this.receiver as SecondarySession).mapToDomainNextAvailableDeliverySlot(p1)
    }
}
