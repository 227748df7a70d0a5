/*
 * Posts the user's advertising preference with the caller's access token and returns the raw
 * response; the request object is serialized by the configured Retrofit converter.
 */
package app.network.api2

import com.velrevo.data.models.advertisingPreference.AdvertisingPreferenceRequest
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AdvertisingPreferenceApi {

    @POST("3.1/users/update-send-advertising")
    fun updateAdvertisingPreference(
        @Header("authorization") accessToken: String,
        @Body requestAdvertising: AdvertisingPreferenceRequest
    ): q_2<Response<ResponseBody>>
}
