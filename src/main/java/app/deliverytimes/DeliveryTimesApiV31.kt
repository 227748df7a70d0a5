/*
 * Retrofit declaration of one POST to a store's delivery-times endpoint under the 3.1 path prefix.
 */
package app.deliverytimes

import com.velrevo.data.models.deliveryTimes.DeliveryTimesRequest
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body as a_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface DeliveryTimesApiV31 {
    /**
     * storeId fills the path segment, token goes in the authorization header, and the Single emits
     * the raw Response with its body unparsed.
     */
    @o_2("3.1/stores/{storeId}/delivery-times")
    fun fetchDeliveryTimes(
            @i_2("authorization") token: String,
            @s_2("storeId") storeId: Int,
            @a_2 request: DeliveryTimesRequest
    ): q_2<Response<ResponseBody>>
}
