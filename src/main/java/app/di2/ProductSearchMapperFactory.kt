/*
 * Koin-shaped definition that returns a new ProductSearchMapper on each call, ignoring scope and
 * parameters; the companion keeps one shared factory.
 */
package app.di2

import app.credits.ProductSearchMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProductSearchMapperFactory : Function2<Scope, ParametersHolder, ProductSearchMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductSearchMapper {
        return ProductSearchMapper()
    }

    companion object {
        val instance = ProductSearchMapperFactory()
    }
}
