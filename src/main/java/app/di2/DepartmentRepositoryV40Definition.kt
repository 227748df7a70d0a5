/*
 * Koin definition for DepartmentRepositoryV40, built like DepartmentRepository but with
 * departmentApiV40 and DepartmentResponseFunction in place of DepartmentListFunction.
 */
package app.di2

import app.credits.DepartmentMapper
import app.credits.RelationshipMapper
import app.department.data.DepartmentRepositoryV40
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

/**
 * Each time this lambda runs it creates a new DepartmentMapper instead of taking one from the
 * scope.
 */
val DepartmentRepositoryV40Definition : Scope2.(ParametersHolder) -> DepartmentRepositoryV40 = {
            DepartmentRepositoryV40(
                departmentApiV40 = get(),
                jsonMapper = get(),
                mapJsonApi = RelationshipMapper.arrayResponseMapper,
                mapDepartmentResponse = DepartmentResponseFunction(mapper = DepartmentMapper())
            )
        }
