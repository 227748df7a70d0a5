/*
 * Matches Koin's definition shape, a function of Scope and ParametersHolder, so it can be
 * registered directly; both arguments go unused here.
 */
package app.di2

import org.koin.core.scope.Scope
import app.credits.FavoriteProductMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Devuelve una nueva instancia de [FavoriteProductMapper].
 *
 * Dependencias:
 *  * (ninguna)
 */
object FavoriteProductMapperDefinition : Function2<Scope, ParametersHolder, FavoriteProductMapper> {
    
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FavoriteProductMapper {
        return FavoriteProductMapper()
    }
}
