package app.di2

import app.credits.RelationshipMapper
import app.data.repository.SearchRepositoryImpl
import app.di.Scope2
import app.di.parameters.ParametersHolder

/**
 * Search results come back as arrays, so only the array mapper is wired; the product search mapper
 * comes from the scope.
 */
val SearchRepositoryDefinition : Scope2.(ParametersHolder) -> SearchRepositoryImpl = {
            SearchRepositoryImpl(
                storeSearchApi = get(),
                apiResponseParser = get(),
                arrayResponseMapper = RelationshipMapper.arrayResponseMapper,
                searchMapper = ProductSearchMappingReference(productSearchMapper = get())
            )
        }
