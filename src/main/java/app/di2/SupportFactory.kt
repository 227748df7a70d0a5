/*
 * Koin definition that ignores its scope and parameters and returns a new GeoCodingMapper per
 * invocation.
 */
package app.di2

import geocoding.GeoCodingMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object SupportFactory : (Scope2, ParametersHolder) -> GeoCodingMapper {
    override fun invoke(p1: Scope2, p2: ParametersHolder): GeoCodingMapper {
        return GeoCodingMapper()
    }
}
