/*
 * Koin definition that returns a fresh AddressMapper on each call; the scope and parameters are
 * not used.
 */
package app.di2

import app.addresses.AddressMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductListFactoryDefinition : Function2<Scope, ParametersHolder, AddressMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressMapper = AddressMapper()
}
