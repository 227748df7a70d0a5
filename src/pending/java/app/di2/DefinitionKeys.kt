package app.di2

import kotlin.jvm.internal.Intrinsics

object DefinitionKeys {
    // Checks the scope and parameters under the given names, then builds a named qualifier from the key.
    @JvmStatic
    fun createKey(scope: lu.a_2?, scopeName: String, params: iu.a_2?, paramsName: String, key: String): ju.b_2 {
        // Fails with the supplied scope name when the scope is null, before any key is built.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(params, paramsName)
        // The scope and parameters only gate this call; the resulting qualifier depends on the key
        // string alone.
        return or.j_2.d(key)
    }
}
