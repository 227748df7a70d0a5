/*
 * Builds a DetailTransactionPseRepositoryImpl from scope lookups, the single-response mapper held
 * by RelationshipMapper and a DetailTransactionPseMappingFunction fed from the scope.
 */
package app.di2

import app.credits.RelationshipMapper
import app.repository.DetailTransactionPseRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object ProductServiceFactory : Function2<Scope2, ParametersHolder, DetailTransactionPseRepositoryImpl> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): DetailTransactionPseRepositoryImpl {
        // The arguments are evaluated in written order, and the API lookup comes first, so if it
        // fails the remaining arguments are never resolved.
        return DetailTransactionPseRepositoryImpl(
            detailTransactionPseApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapDetailTransactionPseResponse = DetailTransactionPseMappingFunction(scope.get())
        )
    }
}
