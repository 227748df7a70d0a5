/*
 * Builds the DeliveryTimesRepositoryImpl for Koin against DeliveryTimesApiV31, with the response
 * parser, the shared array response mapper and two adapter wrappers.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import app.credits.DeliveryDayMapper
import app.credits.RelationshipMapper
import app.deliverytimes.DeliveryTimesApiV31
import app.json.ApiResponseParser
import app.repository.DeliveryTimesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object DeliveryTimesV31Definition : Function2<Scope2, ParametersHolder, DeliveryTimesRepositoryImpl> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): DeliveryTimesRepositoryImpl {
        // DeliveryDayMapper is constructed here on each call rather than resolved, while
        // CartProductMapper comes from the scope. Both are wrapped before being handed to the
        // repository.
        return DeliveryTimesRepositoryImpl(
            p1.get(DeliveryTimesApiV31::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            OfferListAdapter(DeliveryDayMapper()),
            OfferListAdapterTwo(p1.get(CartProductMapper::class, null, null))
        )
    }
}
