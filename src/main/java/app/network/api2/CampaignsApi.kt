/*
 * Declares two authorized Retrofit GETs for campaigns, one by store id and one by order id. Both
 * emit the raw HTTP response even on a non-2xx status, so callers check the status and parse the
 * body.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CampaignsApi {

    @GET("3.1/stores/{storeId}/campaigns")
    fun getStoreCampaigns(
        @Header("authorization") token: String,
        @Path("storeId") storeId: Long
    ): q_2<Response<ResponseBody>>

    @GET("3.1/order/{orderID}/campaign-lists")
    fun getOrderCampaignLists(
        @Header("authorization") token: String,
        @Path("orderID") orderId: Long
    ): q_2<Response<ResponseBody>>
}
