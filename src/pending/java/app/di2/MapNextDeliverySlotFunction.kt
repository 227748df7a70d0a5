package app.di2

import app.credits.SecondarySession
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.NextAvailableDeliverySlot
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SecondarySession.mapToDomainNextAvailableDeliverySlot; the descriptor uses
 * "$" for the nested NextAvailableDelivery class, escaped here so Kotlin does not read it as a
 * string template.
 */
class MapNextDeliverySlotFunction(session: SecondarySession) : FunctionReferenceImpl(1, session, SecondarySession::class.java, "mapToDomainNextAvailableDeliverySlot", "mapToDomainNextAvailableDeliverySlot(Lcom/velrevo/data/models/common/ResponseJsonApi;)Lcom/velrevo/domain/models/NextAvailableDeliverySlot\$NextAvailableDelivery;", 0), Function1<ResponseJsonApi, NextAvailableDeliverySlot.NextAvailableDelivery> {
    override fun invoke(p1: ResponseJsonApi): NextAvailableDeliverySlot.NextAvailableDelivery {
        return (this.receiver as SecondarySession).mapToDomainNextAvailableDeliverySlot(p1)
    }
}
