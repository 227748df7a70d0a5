package app.deliverytimes

import com.velrevo.data.models.deliveryTimes.DeliveryTimesRequest
import ks.q_2
import okhttp3.ResponseBody
import retrofit2.Response
import tu.a_2
import tu.i_2
import tu.o_2
import tu.s_2

interface DeliveryTimesApiV32 {
    /**
     * Same request shape as the 3.1 interface; only the path version differs, so both must be
     * changed together.
     */
    @o_2("3.2/stores/{storeId}/delivery-times")
    fun fetchDeliveryTimes(
            @i_2("authorization") token: String,
            @s_2("storeId") storeId: Int,
            @a_2 request: DeliveryTimesRequest
    ): q_2<Response<ResponseBody>>
}
