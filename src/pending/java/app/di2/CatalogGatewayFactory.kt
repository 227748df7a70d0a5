/*
 * Koin definition lambda that builds a new CatalogGateway each time it runs, ignoring scope and
 * parameters.
 */
package app.di2

import app.catalog.CatalogGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import kotlin.jvm.functions.Function2

val CatalogGatewayFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    CatalogGateway()
}
