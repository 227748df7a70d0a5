/*
 * Adapts DepartmentMapper into a function that turns a JSON:API list response into a domain
 * Department.
 */
package app.di2

import app.credits.DepartmentMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.department.Department

@Suppress("ClassName")
class DepartmentResponseFunction(private val mapper: DepartmentMapper) :
    (ResponseJsonApiList) -> Department {

    /**
     * The !! throws NullPointerException whenever the mapper returns null for the response.
     */
    override fun invoke(response: ResponseJsonApiList) =
        mapper.mapToDomainDepartmentResponse(response)!!
}
