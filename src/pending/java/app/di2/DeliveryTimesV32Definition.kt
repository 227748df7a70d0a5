/*
 * Builds DeliveryTimesRepositoryImpl2 for Koin against DeliveryTimesApiV32, with the response
 * parser, the shared array response mapper and two adapter wrappers.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import app.credits.DeliveryDayMapper
import app.credits.RelationshipMapper
import app.deliverytimes.DeliveryTimesApiV32
import app.json.ApiResponseParser
import app.repository.DeliveryTimesRepositoryImpl2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object DeliveryTimesV32Definition : Function2<Scope2, ParametersHolder, DeliveryTimesRepositoryImpl2> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): DeliveryTimesRepositoryImpl2 {
        // Here both DeliveryDayMapper and CartProductMapper are constructed directly on each
        // invocation, unlike the V31 definition, which resolves CartProductMapper from the scope.
        return DeliveryTimesRepositoryImpl2(
            p1.get(DeliveryTimesApiV32::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            OfferAdapter(DeliveryDayMapper()),
            OfferAdapterTwo(CartProductMapper())
        )
    }
}
