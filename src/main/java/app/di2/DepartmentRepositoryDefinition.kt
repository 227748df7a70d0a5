/*
 * Koin definition that assembles DepartmentRepository. departmentApi and jsonMapper are resolved
 * from the scope, while the array relationship mapper and a DepartmentListFunction over a fresh
 * DepartmentMapper are supplied directly.
 */
package app.di2

import app.credits.DepartmentMapper
import app.credits.RelationshipMapper
import app.department.data.DepartmentRepository
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

val DepartmentRepositoryDefinition : Scope2.(ParametersHolder) -> DepartmentRepository = {
            DepartmentRepository(
                departmentApi = get(),
                jsonMapper = get(),
                mapJsonApi = RelationshipMapper.arrayResponseMapper,
                mapDepartmentResponse = DepartmentListFunction(mapper = DepartmentMapper())
            )
        }
