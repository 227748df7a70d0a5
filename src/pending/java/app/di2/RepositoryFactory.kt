package app.di2

import app.coroutines.CoroutineContextProvider
import org.koin.core.scope.Scope

@Suppress("ClassName")
object RepositoryFactory : (Scope, iu.a_2) -> CoroutineContextProvider {

    /**
     * A new provider per call. Scope and parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: iu.a_2): CoroutineContextProvider =
        CoroutineContextProvider()
}
