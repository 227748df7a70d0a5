/*
 * Reverse-geocodes a coordinate pair, deserializing the reply directly into GeoCodingResponse.
 */
package app.network.api2

import com.velrevo.data.models.geocoding.GeoCodingResponse
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface GeocodingApi {

    /**
     * encoded = true sends latLng as given, without URL-encoding, so the comma in a value like
     * 4.6,-74.0 stays literal.
     */
    @GET("geocode/json")
    fun geocode(
        @Query("latlng", encoded = true) latLng: String,
        @Query("location_type") locationType: String,
        @Query("result_type") resultType: String,
        @Query("key") key: String,
        @Header("X-Android-Package") packageKey: String,
        @Header("X-Android-Cert") certKey: String
    ): q_2<GeoCodingResponse>
}
