/*
 * Fetches detail for one item by id, scoped by warehouse and store query parameters, with no
 * authorization header.
 */
package app.network.api2

import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PriteNoDetailApi {

    @GET("1.0/priteno/{priteNoID}/detail")
    fun getPriteNoDetail(
        @Path("priteNoID") priteNoID: Long,
        @Query("warehouseId") warehouseId: Long,
        @Query("storeId") storeId: Int
    ): q_2<Response<ResponseBody>>
}
