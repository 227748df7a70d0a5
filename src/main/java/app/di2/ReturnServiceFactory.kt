/*
 * Builds a CouponsRepository from the coupons API and JSON mapper in the scope,
 * RelationshipMapper's single-response mapper and a CouponsMapperRef fed from the scope.
 */
package app.di2

import app.credits.RelationshipMapper
import domain.coupons.CouponsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ReturnServiceFactory : Function2<Scope2, ParametersHolder, CouponsRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): CouponsRepository {
        // A new CouponsMapperRef is created on every invoke.
        return CouponsRepository(
            couponsApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapCouponsResponse = CouponsMapperRef(scope.get())
        )
    }
}
