package app.di2

import kotlin.jvm.internal.Intrinsics
import org.koin.core.qualifier.named

object DefinitionKeys {
    // Checks the scope and parameters under the given names, then builds a named qualifier from the key.
    @JvmStatic
    fun createKey(scope: org.koin.core.scope.Scope?, scopeName: String, params: org.koin.core.parameter.ParametersHolder?, paramsName: String, key: String): org.koin.core.qualifier.StringQualifier {
        // Fails with the supplied scope name when the scope is null, before any key is built.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(params, paramsName)
        // The scope and parameters only gate this call; the resulting qualifier depends on the key
        // string alone.
        return named(key)
    }
}
