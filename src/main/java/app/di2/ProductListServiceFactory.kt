/*
 * Koin-shaped definition producing a new ProductListService on each call; scope and parameters are
 * ignored, and the companion holds one shared factory.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.ProductListService

class ProductListServiceFactory : Function2<Scope, ParametersHolder, ProductListService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductListService {
        return ProductListService()
    }

    companion object {
        val instance = ProductListServiceFactory()
    }
}
