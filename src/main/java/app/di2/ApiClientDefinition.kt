/*
 * Builds RetryTransactionParams for the dependency scope. The token store and retry repository are
 * resolved by type, and the receive URL comes from the String bean qualified as baseUrl.
 */
package app.di2

import app.contracts.AuthTokenStore
import org.koin.core.qualifier.named
import pse.PseRetryRepository
import pse2.RetryTransactionParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ApiClientDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RetryTransactionParams {
        return RetryTransactionParams(
            tokenRepository = p1.get<AuthTokenStore>(null, null),
            retryTransactionPseRepository = p1.get<PseRetryRepository>(null, null),
            urlReceive = p1.get<String>(named("baseUrl"), null),
        )
    }
}
