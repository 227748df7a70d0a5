/*
 * Koin definition lambda that builds a new CatalogCache each time it runs, using neither argument.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import coupon.mapping.CatalogCache

val CatalogCacheFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    CatalogCache()
}
