package app.di2

import app.credits.DepartmentMapper
import app.credits.RelationshipMapper
import app.department.data.DepartmentRepository
import app.di.Scope2
import app.di.parameters.ParametersHolder

/**
 * Shares the API, parser and array mapper wiring with the V40 definition; only the factory type
 * differs.
 */
val DepartmentRepositoryDefinition : Scope2.(ParametersHolder) -> DepartmentRepository = {
            DepartmentRepository(
                api = get(),
                parser = get(),
                departmentsMapper = RelationshipMapper.arrayResponseMapper,
                departmentFactory = DepartmentListFunction(departmentMapper = DepartmentMapper())
            )
        }
