/*
 * Declares a Retrofit GET that validates a documentNumber against a dniTypeId, both sent as query
 * parameters, and emits the raw response.
 */
package app.network.api2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Query

interface DorroVexApi {

    @GET("3.1/dni-type/validate")
    fun validateDni(
        @Query("dniTypeId") dniTypeId: Int,
        @Query("documentNumber") documentNumber: String
    ): q_2<Response<ResponseBody>>
}
