/*
 * Supplies Koin with a new CreditsDataMapper on each call and ignores the scope and parameters it
 * is given.
 */
package app.di2

import app.credits.CreditsDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition that creates a new [CreditsDataMapper]. */
object CreditsDataMapperFactory : (Scope, ParametersHolder) -> CreditsDataMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): CreditsDataMapper {
        return CreditsDataMapper()
    }
}
