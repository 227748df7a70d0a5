/*
 * Koin definition that assembles OrderScoreRepository with both single and array relationship
 * mappers, plus three mapper wrappers whose inner mappers are resolved from the scope.
 */
package app.di2

import app.data.repository.OrderScoreRepository
import app.credits.RelationshipMapper
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

/**
 * Internal, so only this module can see it; orderScoreApi and jsonMapper also come from get().
 */
internal val OrderScoreRepositoryDefinition: Scope2.(ParametersHolder) -> OrderScoreRepository = {
            OrderScoreRepository(
                orderScoreApi = get(),
                jsonMapper = get(),
                mapJsonApi = RelationshipMapper.singleResponseMapper,
                mapListJsonApi = RelationshipMapper.arrayResponseMapper,
                mapToDomainOrderScore = OrderScoreMapperRef(mapper = get()),
                mapToDomainSaveOrder = SaveScoreMapperRef(mapper = get()),
                mapOrderScoreRequest = OrderScoreRequestMapper(receiver = get())
            )
        }
