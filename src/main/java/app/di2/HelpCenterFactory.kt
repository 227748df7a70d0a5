/*
 * Koin definition that ignores its scope and parameters and returns a new PriteNoMapper on every
 * invocation.
 */
package app.di2

import app.priteno.PriteNoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object HelpCenterFactory : (Scope2, ParametersHolder) -> PriteNoMapper {
    override fun invoke(p1: Scope2, p2: ParametersHolder): PriteNoMapper {
        return PriteNoMapper()
    }
}
