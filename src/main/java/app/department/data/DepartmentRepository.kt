/*
 * Fetches one department's products from the acquisition API and turns the JSON:API response into
 * a Department. The raw response goes to JsonApiResponseMapper with the product attribute and
 * relationship classes, the injected parser and the injected list mapper. The resulting
 * ResponseJsonApiList is then handed to mapDepartmentResponse. The caller supplies both mapping
 * functions, so this class only picks the endpoint and its arguments.
 */
package app.department.data

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.department.ProductResponseAttributes
import com.velrevo.data.models.department.ProductResponseRelationships
import com.velrevo.domain.models.department.Department
import app.contracts.DepartmentService
import app.department.api.WarehouseAcquisitionApi
import app.json.ApiResponseParser
import io.reactivex.Single as q_2
import app.network.api.JsonApiResponseMapper

/**
 * Department source backed by WarehouseAcquisitionApi; this API takes no express argument.
 */
class DepartmentRepository(
    private val departmentApi: WarehouseAcquisitionApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapDepartmentResponse: (ResponseJsonApiList) -> Department
) : DepartmentService {

    /**
     * The store, department, warehouse and acquisition values reach the API in the same order they
     * arrive here.
     */
    override fun getDepartment(
        storeId: Long,
        departmentId: Long,
        warehouseId: Long,
        express: Int,
        acquisition: Int
    ): q_2<Department> {
        // The fourth argument (express) is not forwarded: this API has no express segment.
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            departmentApi.getAcquisition(storeId, departmentId, warehouseId, acquisition),
            ProductResponseAttributes::class.java,
            ProductResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi,
            false
        ).map {
            mapDepartmentResponse(it)
        }
    }
}
