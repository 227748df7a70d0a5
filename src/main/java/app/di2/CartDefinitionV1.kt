/*
 * Creates InitialConfigUseCase from the AppVersionService and AccessTokenProvider in the Koin
 * scope, passed positionally in that order; injected parameters are ignored.
 */
package app.di2

import app.contracts.AppVersionService
import app.contracts.AccessTokenProvider
import app.usecases.InitialConfigUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartDefinitionV1 : Function2<Scope, ParametersHolder, InitialConfigUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): InitialConfigUseCase {
        return InitialConfigUseCase(scope.get<AppVersionService>(), scope.get<AccessTokenProvider>())
    }
}
