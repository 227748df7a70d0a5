/*
 * Exposes a two-argument function that Koin can call as a definition, building the repository from
 * dependencies resolved in the given scope.
 */
package app.di2

import app.credits.RelationshipMapper
import app.pse.RetryTransactionPseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds RetryTransactionPseRepository with the single response mapper, pairing it with
 * PseRetryMappingFunction for the request.
 */
object CouponServiceFactory : Function2<Scope2, ParametersHolder, RetryTransactionPseRepository> {
    /**
     * The parameters holder is ignored, so callers cannot pass anything in; every collaborator
     * comes from the scope.
     */
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): RetryTransactionPseRepository {
        // Each scope.get() resolves by the type the constructor parameter expects.
        return RetryTransactionPseRepository(
            changePaymentMethodApi = scope.get(),
            apiResponseParser = scope.get(),
            mapFunction = RelationshipMapper.singleResponseMapper,
            makeRequestFunction = PseRetryMappingFunction(scope.get())
        )
    }
}
