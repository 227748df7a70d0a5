/*
 * Fetches the items for a store and warehouse with no authorization header, returning the raw
 * response.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PriteNoApi {

    @GET("4.0/priteno/store/{storeID}/warehouse/{warehouseID}")
    fun getPriteNo(
        @Path("storeID") storeId: Int,
        @Path("warehouseID") warehouseID: Int
    ): q_2<Response<ResponseBody>>
}
