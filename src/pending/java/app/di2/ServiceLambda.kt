/*
 * Koin definition body that returns a newly built AddressRepository each time, resolving nothing
 * from the scope or parameters.
 */
package app.di2

import address.AddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, AddressRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AddressRepository()
}
