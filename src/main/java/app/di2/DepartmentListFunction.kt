/*
 * Converts a JSON:API list response into a Department through DepartmentMapper, failing with
 * NullPointerException when the mapping yields null.
 */
package app.di2

import app.credits.DepartmentMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.department.Department

@Suppress("ClassName")
class DepartmentListFunction(private val mapper: DepartmentMapper) : (ResponseJsonApiList) -> Department {

    override fun invoke(entity: ResponseJsonApiList) = mapper.mapToDomainDepartmentResponse(entity)!!
}
