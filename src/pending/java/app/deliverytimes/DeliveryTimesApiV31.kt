package app.deliverytimes

import com.velrevo.data.models.deliveryTimes.DeliveryTimesRequest
import ks.q_2
import okhttp3.ResponseBody
import retrofit2.Response
import tu.a_2
import tu.i_2
import tu.o_2
import tu.s_2

interface DeliveryTimesApiV31 {
    /**
     * Mirrors DeliveryTimesApiV32 except for the version in the path; keep their parameters
     * aligned.
     */
    @o_2("3.1/stores/{storeId}/delivery-times")
    fun fetchDeliveryTimes(
            @i_2("authorization") token: String,
            @s_2("storeId") storeId: Int,
            @a_2 request: DeliveryTimesRequest
    ): q_2<Response<ResponseBody>>
}
