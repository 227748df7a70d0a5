/*
 * Loads one page of store menus for a city and turns them into domain Department objects. The
 * shared JSON:API helper parses the response with the department attribute and relationship
 * classes, and each parsed data item then goes through the injected mapToDomain function.
 */
package app.data.repository

import app.contracts.HomeDepartmentService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.StoreMenuApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.homeStore.AttributesDepartmentsResponse
import com.velrevo.data.models.homeStore.RelationShipDepartmentResponse
import com.velrevo.domain.models.home.Department
import io.reactivex.Single as q_2

class DepartmentsRepository(
    private val homeStoreApi: StoreMenuApi,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val jsonMapper: ApiResponseParser,
    private val mapToDomain: (ResponseJsonApi) -> Department
) : HomeDepartmentService {

    override fun getDepartments(
        token: String,
        city: Int,
        page: Int
    ): q_2<List<Department>> {

        // getStoreMenus takes page before city, the reverse of this method's parameters, so keep
        // this argument order when editing either signature.
        return homeStoreApi.getStoreMenus(token, page, city)
            .mapToResponseJsonApiList(
                AttributesDepartmentsResponse::class.java,
                RelationShipDepartmentResponse::class.java,
                jsonMapper,
                mapJsonApi
            )
            .map { (it as ResponseJsonApiList).data.map(mapToDomain) }
    }
}
