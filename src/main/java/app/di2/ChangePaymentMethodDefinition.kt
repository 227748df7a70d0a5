package app.di2

import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.ChangePaymentMethodApi
import app.payment.data.ChangePaymentMethodDataSource
import app.credits.PaymentMethodsMapper as CatalogGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Factory for ChangePaymentMethodDataSource. Uses the shared single response mapper, not the array
 * one, and wraps CatalogGateway in ChangePaymentMethodMappingFunction; the parameters holder is ignored.
 */
object ChangePaymentMethodDefinition : Function2<Scope2, ParametersHolder, ChangePaymentMethodDataSource> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ChangePaymentMethodDataSource {
        return ChangePaymentMethodDataSource(
            p1.get(ChangePaymentMethodApi::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.singleResponseMapper,
            ChangePaymentMethodMappingFunction(p1.get(CatalogGateway::class, null, null))
        )
    }
}
