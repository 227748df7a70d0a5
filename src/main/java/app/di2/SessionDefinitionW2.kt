/*
 * Builds DetailTransactionPseUseCase from the scope's PseTransactionService and AuthTokenStore.
 */
package app.di2

import app.contracts.PseTransactionService
import app.contracts.AuthTokenStore
import app.usecases.DetailTransactionPseUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionDefinitionW2 : Function2<Scope, ParametersHolder, DetailTransactionPseUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DetailTransactionPseUseCase {
        val pseTransactionService: PseTransactionService = scope.get<PseTransactionService>()
        val authTokenStore: AuthTokenStore = scope.get<AuthTokenStore>()
        // The constructor takes the token store first, so the arguments are passed in the reverse
        // of the order in which they were resolved.
        return DetailTransactionPseUseCase(authTokenStore, pseTransactionService)
    }
}
