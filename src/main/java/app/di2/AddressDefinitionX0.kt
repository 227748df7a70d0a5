/*
 * Koin factory function that builds BrandsDependencies from the BrandsService found in the calling
 * scope; the parameters holder is ignored.
 */
package app.di2

import app.contracts.BrandsService
import app.priteno.BrandsDependencies
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressDefinitionX0 : Function2<Scope, ParametersHolder, BrandsDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): BrandsDependencies {
        return BrandsDependencies(scope.get<BrandsService>())
    }
}
