/*
 * Gives Koin a definition function that ignores its scope and parameters and returns a new
 * SearchSource on every call.
 */
package app.di2

import app.banks.SearchSource
import kotlin.jvm.internal.Lambda

object SearchSourceDefinition : Lambda<SearchSource>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SearchSource> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchSource {
        return SearchSource()
    }
}
