/*
 * Koin definition building a SumPriceMapper around a PriceSummaryMappingFunction bound to the
 * scope's CartRemoteDataSource; resolution throws when that source has no definition.
 */
package app.di2

import app.credits.CartRemoteDataSource
import app.credits.SumPriceMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import kotlin.jvm.functions.Function2

val WrappedServiceFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    SumPriceMapper(
        PriceSummaryMappingFunction(
            scope.get(CartRemoteDataSource::class, null, null) as CartRemoteDataSource
        )
    )
}
