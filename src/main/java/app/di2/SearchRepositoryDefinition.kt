/*
 * Koin definition for SearchRepositoryImpl. searchApi, jsonMapper and productSearchMapper come
 * from the scope, with the last wrapped in ProductSearchMappingReference, while the array
 * relationship mapper is fixed here.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.SearchRepositoryImpl
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

val SearchRepositoryDefinition : Scope2.(ParametersHolder) -> SearchRepositoryImpl = {
            SearchRepositoryImpl(
                searchApi = get(),
                jsonMapper = get(),
                mapJsonApi = RelationshipMapper.arrayResponseMapper,
                mapProductSearch = ProductSearchMappingReference(productSearchMapper = get())
            )
        }
