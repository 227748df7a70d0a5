/*
 * Declares Retrofit calls for searching, listing and deleting addresses. Each returns an Rx type
 * that sends its request when subscribed.
 */
package app.network.api2

import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressApi {

    /**
     * Sends no authorization header, so the search works without a user token.
     */
    @GET("3.1/addresses")
    fun searchAddresses(
        @Query("cityId") cityId: Int,
        @Query("address") address: String
    ): q_2<Response<ResponseBody>>

    @GET("3.0/users/addresses")
    fun getUserAddresses(
        @Header("authorization") token: String
    ): q_2<Response<ResponseBody>>

    /**
     * As a Completable, it completes on any 2xx response and errors otherwise, and the response
     * body is discarded.
     */
    @DELETE("2.0/addresses/{addressId}")
    fun deleteAddress(
        @Header("authorization") token: String,
        @Path("addressId") addressId: Long
    ): a_2
}
