/*
 * Looks up the street address for a coordinate string through the geocoding API. The raw response
 * is mapped to a PlaceAddress by the injected function. The request asks only for street_address
 * results located as rooftop or range-interpolated.
 */
package app.geocoding

import com.velrevo.data.models.geocoding.GeoCodingResponse
import com.velrevo.domain.models.places.PlaceAddress
import app.network.api2.GeocodingApi
import places.PlaceAddressRepository
import io.reactivex.Single as q_2

/**
 * Repository implementation for the [PlaceAddressRepository]
 * interface applied to the Geocode API.
 */
class GeoCodingAddressRepository(private val geoCodingApi: GeocodingApi,
                                 private val mapGeoCodingAddressData: (GeoCodingResponse) -> PlaceAddress):
        PlaceAddressRepository {

    override fun findPlaceAddress(latLong: String,
                                  apiKey: String,
                                  certKey: String,
                                  packageKey: String): q_2<PlaceAddress> {
        // The keys go to the API in the order apiKey, packageKey, certKey, which differs from this
        // method's parameter order.
        return geoCodingApi.geocode(
                latLong,
                "ROOFTOP|RANGE_INTERPOLATED",
                "street_address",
                apiKey,
                packageKey,
                certKey
        ).map { mapGeoCodingAddressData(it) }
    }
}
