/*
 * Declares a Retrofit GET that fetches one store's user orders one page at a time. It returns the
 * raw response in an RxJava Single, so callers must parse the JSON body themselves.
 */
package api.orders

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreOrdersV31Api {
    @GET("3.1/stores/{storeId}/users/orders")
    fun fetchStoreUserOrders(
        @Header("authorization") bearerToken: String,
        @Path("storeId") storeId: Int,
        @Query("action") orderHistoryAccessType: String,
        @Query("include") include: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Single<Response<ResponseBody>>
}
