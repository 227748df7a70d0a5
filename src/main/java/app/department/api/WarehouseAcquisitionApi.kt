package app.department.api

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * Api que expone los servicios relacionados con la adquisición de la bodega
 */
interface WarehouseAcquisitionApi {

    /**
     * Uses API version 4.1, while the express variant uses 4.0. The acquisition value fills the
     * last path segment after "ac".
     */
    @f_2("/api/4.1/store/{store_id}/department/{department_id}/warehouse/{warehouse_id}/ac/{acquisition}")
    fun getAcquisition(
        @s_2("store_id") storeId: Long,
        @s_2("department_id") departmentId: Long,
        @s_2("warehouse_id") warehouseId: Long,
        @s_2("acquisition") acquisition: Int
    ): q_2<Response<ResponseBody>>

}
