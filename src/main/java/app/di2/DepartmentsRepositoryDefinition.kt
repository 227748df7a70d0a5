/*
 * Builds a DepartmentsRepository for Koin from the store menu API, the shared array response
 * mapper, the response parser and a DepartmentMapper wrapped as ReviewAdapter.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.DepartmentsRepository
import app.json.ApiResponseParser
import app.network.api2.StoreMenuApi
import app.credits.DepartmentMapper
import app.di2.MapToDomainDepartments as ReviewAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object DepartmentsRepositoryDefinition : Function2<Scope2, ParametersHolder, DepartmentsRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): DepartmentsRepository {
        // Unlike the other repository definitions here, the mapper comes before the parser.
        // ReviewAdapter is MapToDomainDepartments under an import alias.
        return DepartmentsRepository(
            p1.get(StoreMenuApi::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            p1.get(ApiResponseParser::class, null, null),
            ReviewAdapter(p1.get(DepartmentMapper::class, null, null))
        )
    }
}
