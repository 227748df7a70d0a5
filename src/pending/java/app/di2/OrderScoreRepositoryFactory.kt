/*
 * Koin definition factory that ignores its scope and parameters and returns a new
 * OrderScoreRepository on each call.
 */
package app.di2

import app.checkout.mapping.OrderScoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object OrderScoreRepositoryFactory : (Scope2, ParametersHolder) -> OrderScoreRepository {
    override fun invoke(scope: Scope2, params: ParametersHolder): OrderScoreRepository {
        return OrderScoreRepository()
    }
}
