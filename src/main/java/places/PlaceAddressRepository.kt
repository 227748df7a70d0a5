/*
 * Looks up one PlaceAddress from address, city, state and zip code, returned as a Single.
 */
package places

import com.velrevo.domain.models.places.PlaceAddress

import io.reactivex.Single

interface PlaceAddressRepository {
    fun findPlaceAddress(address: String, city: String, state: String, zipCode: String): Single<PlaceAddress>
}
