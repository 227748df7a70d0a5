/*
 * Koin factory function that creates a ProductOriginDataUseCase from the ProductOriginService
 * resolved in the current scope; the ParametersHolder is accepted only to satisfy Function2.
 */
package app.di2

import app.contracts.ProductOriginService
import app.usecases.ProductOriginDataUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenDefinitionW0 : Function2<Scope, ParametersHolder, ProductOriginDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductOriginDataUseCase {
        return ProductOriginDataUseCase(scope.get<ProductOriginService>())
    }
}
