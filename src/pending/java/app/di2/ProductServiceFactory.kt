package app.di2

import app.credits.RelationshipMapper
import app.repository.DetailTransactionPseRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds DetailTransactionPseRepositoryImpl with the single response mapper, so the transaction
 * response is read as one object.
 */
object ProductServiceFactory : Function2<Scope2, ParametersHolder, DetailTransactionPseRepositoryImpl> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): DetailTransactionPseRepositoryImpl {
        return DetailTransactionPseRepositoryImpl(
            pseTransactionApi = scope.get(),
            apiResponseParser = scope.get(),
            mapFunction = RelationshipMapper.singleResponseMapper,
            makeRequestFunction = DetailTransactionPseMappingFunction(scope.get())
        )
    }
}
