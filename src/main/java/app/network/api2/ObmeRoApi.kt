/*
 * Fetches who receives an order, typed as a single-resource response.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.obmeRo.InformationResponseAttributes
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ObmeRoApi {

    /**
     * The relationships type is Any?, so no relationship model is bound for this response.
     */
    @GET("3.0/detail/order/who-receives/{order_id}/receives")
    fun getObmeRo(
        @Header("authorization") accessToken: String,
        @Path("order_id") orderId: Long
    ): q_2<ServerResponseSingleWithRelationships<InformationResponseAttributes, Any?>>
}
