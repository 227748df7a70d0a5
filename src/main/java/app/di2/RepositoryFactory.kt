/*
 * Factory that ignores its scope and parameters and returns a newly constructed
 * CoroutineContextProvider on every call.
 */
package app.di2

import app.coroutines.CoroutineContextProvider
import org.koin.core.scope.Scope

@Suppress("ClassName")
object RepositoryFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CoroutineContextProvider {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CoroutineContextProvider =
        CoroutineContextProvider()
}
