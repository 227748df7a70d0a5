/*
 * Koin definition function that builds a new AddressMapper on every call, ignoring scope and
 * parameters; instance is one shared factory object.
 */
package app.di2

import app.addresses.AddressMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddressMapperFactory : Function2<Scope, ParametersHolder, AddressMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressMapper {
        return AddressMapper()
    }

    companion object {
        val instance = AddressMapperFactory()
    }
}
