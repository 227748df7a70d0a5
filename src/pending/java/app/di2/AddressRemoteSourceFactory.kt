/*
 * Creates a new AddressRemoteSource on every invocation for use as a Koin definition, and ignores
 * the scope and parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.AddressRemoteSource

/** Koin definition that creates a new [AddressRemoteSource]. */
object AddressRemoteSourceFactory : (Scope, ParametersHolder) -> AddressRemoteSource {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressRemoteSource {
        return AddressRemoteSource()
    }
}
