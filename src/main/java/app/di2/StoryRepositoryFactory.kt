/*
 * Koin definition that resolves the detail API, StoryDao and ApiResponseParser from the scope,
 * adds the shared single-response relationship mapper, and wraps PriteNoMapper in
 * PriteNoMappingFunction to build a StoryRepository.
 */
package app.di2

import app.priteno.PriteNoMapper
import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.PriteNoDetailApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.stories.StoryRepository
import com.velrevo.data.db.dao.StoryDao

/**
 * Arguments follow StoryRepository's constructor order, and each get throws when its type has no
 * unqualified definition.
 */
val StoryRepositoryFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, parameter: ParametersHolder ->
    StoryRepository(
        scope.get(PriteNoDetailApi::class, null, null) as PriteNoDetailApi,
        scope.get(StoryDao::class, null, null) as StoryDao,
        scope.get(ApiResponseParser::class, null, null) as ApiResponseParser,
        RelationshipMapper.singleResponseMapper,
        PriteNoMappingFunction(scope.get(PriteNoMapper::class, null, null) as PriteNoMapper)
    )
}
