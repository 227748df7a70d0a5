/*
 * Builds ProductsWithTagRepository, parsing array responses with the shared arrayResponseMapper
 * and mapping products through a ProductDetailMapper built from the scope.
 */
package app.di2

import app.data.repository.ProductsWithTagRepository
import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionM : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The JSON mapper comes from the scope, while mapJsonApi is a shared static and is never
        // looked up.
        return ProductsWithTagRepository(
            productsWithTagApi = p1.get(),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapProducts = ProductDetailMapper(
                p1.get(),
            ),
        )
    }
}
