/*
 * Retrofit GET declaration that fetches a warehouse's express acquisition and returns the raw
 * response body in an RxJava Single.
 */
package app.department.api

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * Api que expone los servicios relacionados con la adquisición exprés de la bodega
 */
interface WarehouseExpressAcquisitionApi {

    @f_2("/api/4.0/store/{store_id}/department/{department_id}/warehouse/{warehouse_id}/ac/{acquisition}/ex/{express}")
    fun getExpressAcquisition(
        @s_2("store_id") storeId: Long,
        @s_2("department_id") departmentId: Long,
        @s_2("warehouse_id") warehouseId: Long,
        @s_2("express") express: Int,
        @s_2("acquisition") acquisition: Int
    ): q_2<Response<ResponseBody>>

}
