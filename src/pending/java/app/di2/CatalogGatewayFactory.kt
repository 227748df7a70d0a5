package app.di2

import app.catalog.CatalogGateway
import app.parameters.ParametersHolder
import app.scope.Scope2
import kotlin.jvm.functions.Function2

/**
 * No dependencies or parameters are used; each call yields a new gateway.
 */
val CatalogGatewayFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    CatalogGateway()
}
