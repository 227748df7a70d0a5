package api.orders

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Get All information to show orders list
 * @param token String
 * @return [ResponseBody JSON] result information of the orders list
 */
interface OrdersListV31Api {
    /**
     * Version 3.1 of the orders list endpoint. Its parameters match the 3.2 interface, so callers
     * can switch versions without changing arguments.
     */
    @GET("3.1/users/orders-list")
    fun fetchOrdersList(
        @Header("authorization") token: String,
        @Query("page") page: Int,
        @Query("cityId") cityId: Int,
        @Query("per_page") perPage: Int,
        @Query("action") action: String
    ): Single<Response<ResponseBody>>
}
