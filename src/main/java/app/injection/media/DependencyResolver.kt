/*
 * Static helpers for Java-shaped Koin definitions. Both functions check scope and params for null,
 * then return the parameter at an index, typed by the caller's T.
 */
package app.injection.media

import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * What a destructured definition parameter (`factory { (handle: SavedStateHandle) -> ... }`) reads:
 * the scope and parameters are checked under the given names, then the parameter at [index] is
 * read as [clazz]. Koin throws when there is no parameter at that index or it has another type.
 */
object DependencyResolver {
    @JvmStatic
    fun <T> safeGet(
        scope: Scope?, scopeName: String, params: ParametersHolder?, paramsName: String, clazz: Class<*>, index: Int
    ): T {
        // These checks throw, using the supplied name, when scope or params is null; scope is only
        // checked and never read.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(params, paramsName)
        // Index 0 is the first destructured parameter; the class is turned into a KClass for
        // Koin's typed lookup.
        return params!!.elementAt(index, clazz.kotlin)
    }

    /** The same read as [safeGet], under the name the Java-shaped callers use. */
    @JvmStatic
    fun <T> resolveDependency(
        scope: Scope?, scopeName: String, params: ParametersHolder?, paramsName: String, clazz: Class<*>, index: Int
    ): T = safeGet(scope, scopeName, params, paramsName, clazz, index)
}
