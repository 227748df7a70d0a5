/*
 * Read-only extension properties over AddressPreferences, so code inside with(addressPreferences)
 * can read each stored address field by its name.
 */
package app.data.repository

import app.prefs2.AddressPreferences

// The stored address as AddressRepository reads it, field by field (`with(addressPreferences)`).
internal val AddressPreferences.id get() = getId()
/**
 * Each property calls its getter on every read and caches nothing, so two reads can differ if the
 * preferences change in between.
 */
internal val AddressPreferences.address get() = getAddress()
internal val AddressPreferences.label get() = getLabel()
internal val AddressPreferences.addressFurther get() = getAddressFurther()
internal val AddressPreferences.latitude get() = getLatitude()
internal val AddressPreferences.longitude get() = getLongitude()
internal val AddressPreferences.neighborhood get() = getNeighborhood()
internal val AddressPreferences.postalCode get() = getPostalCode()
internal val AddressPreferences.exteriorNumber get() = getExteriorNumber()
internal val AddressPreferences.route get() = getRoute()
internal val AddressPreferences.cityId get() = getCityId()
