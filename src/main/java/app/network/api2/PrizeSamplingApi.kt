/*
 * Declares a POST that adds a sampling prize to a store's campaign-gift order; the Unit result
 * discards any response body, and the leading slash resolves from the host root.
 */
package app.network.api2

import com.velrevo.data.models.prize.PrizeConfirmationRequest
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PrizeSamplingApi {

    @POST("/api/3.0/stores/{store_id}/order/campaign-gift/add-sampling")
    fun addSamplingPrize(
        @Path("store_id") storeId: Int,
        @Body bodyRequest: PrizeConfirmationRequest
    ): q_2<Unit>
}
