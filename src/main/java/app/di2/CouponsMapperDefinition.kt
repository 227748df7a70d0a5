/*
 * Gives Koin a definition function that ignores its scope and parameters and returns a new
 * CouponsMapper on every call.
 */
package app.di2

import coupons.CouponsMapper
import kotlin.jvm.internal.Lambda

object CouponsMapperDefinition : Lambda<CouponsMapper>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CouponsMapper> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CouponsMapper {
        return CouponsMapper()
    }
}
