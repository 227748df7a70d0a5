/*
 * Holds a place-address repository together with a supplier of geolocation delay seconds.
 */
package geolocation

import places.PlaceAddressRepository

class GeolocationDelayProvider(
    val geoCodingRepository: PlaceAddressRepository,
    val getSecondsDelayForGeolocation: () -> Long
)
