/*
 * Declares an authorized Retrofit POST that updates who receives an order; the Completable result
 * carries only success or an error.
 */
package app.network.api2

import com.velrevo.data.models.obmeRo.ConfirmationOptionRequest
import io.reactivex.Completable as a_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ConfirmationOptionApi {

    @POST("3.0/detail/order/who-receives/update")
    fun updateObmeRo(
        @Header("authorization") accessToken: String,
        @Body bodyRequest: ConfirmationOptionRequest
    ): a_2
}
