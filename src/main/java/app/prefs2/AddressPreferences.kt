/*
 * Reads a saved address from a SharedPreferences store, with one getter per field, and each getter
 * returns a non-null value. Every getter follows the same pattern: it fixes a key and a default,
 * picks a typed read through a `when` on a class literal, then casts the result back and replaces
 * null with an empty string, 0 or 0L. Nothing here writes or caches values. Each call sees
 * whatever the store holds at that moment, so the getters can be called in any order.
 */
package app.prefs2

import android.content.SharedPreferences

/**
 * Wraps the store given by the caller. The property is public, so other code can reach the same
 * store directly.
 */
class AddressPreferences(val preferences: SharedPreferences) {
    /**
     * Returns the text under the key "address", or an empty string when nothing is stored there.
     */
    fun getAddress(): String {
        // The default also serves as the result for a missing key, so an absent entry gives this
        // empty string rather than null.
        val defaultAddress = ""; val key = "address"
        // The `when` compares class literals by equality, and with String::class as its subject
        // the String branch supplies the value.
        return when (String::class) {
            // If the entry under this key holds a non-string value, getString throws
            // ClassCastException instead of returning the default.
            String::class -> preferences.getString(key, defaultAddress)
            // Each non-matching branch tests the default against its own type; an empty string is
            // not an Int, so this branch would fall back to -1.
            Int::class -> preferences.getInt(key, (defaultAddress as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultAddress as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultAddress as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultAddress as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * Does the same read as getAddress but under the separate key "address_further", giving an
     * empty string if absent.
     */
    fun getAddressFurther(): String {
        val defaultAddressFurther = ""; val key = "address_further"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultAddressFurther)
            Int::class -> preferences.getInt(key, (defaultAddressFurther as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultAddressFurther as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultAddressFurther as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultAddressFurther as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * Reads an integer under "city_id". Here the final cast is to Int? and the null fallback is 0.
     * Example: a stored 7 goes through the Int branch, getInt returns 7, the cast succeeds and 7
     * is returned; with no entry, getInt returns the default 0.
     */
    fun getCityId(): Int {
        val defaultCityId = 0; val key = "city_id"
        return when (Int::class) {
            // With an Int default, the String test fails here and no elvis follows, so this branch
            // would pass null as the default to getString.
            String::class -> preferences.getString(key, (defaultCityId as Any?).takeIf { it is String } as? String)
            // getInt throws ClassCastException when the entry holds another type, such as a string
            // saved under the same key.
            Int::class -> preferences.getInt(key, defaultCityId)
            Boolean::class -> preferences.getBoolean(key, (defaultCityId as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultCityId as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultCityId as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as Int? ?: 0
    }

    /**
     * Reads the value as text, so any stored characters come back unchanged; an absent entry gives
     * an empty string.
     */
    fun getExteriorNumber(): String {
        val defaultExteriorNumber = ""; val key = "exterior_number"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultExteriorNumber)
            Int::class -> preferences.getInt(key, (defaultExteriorNumber as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultExteriorNumber as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultExteriorNumber as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultExteriorNumber as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * Reads a 64-bit value under "id" through the Long branch. A missing key gives 0L, so a stored
     * 0 cannot be told apart from an id that was never saved.
     */
    fun getId(): Long {
        val defaultId = 0L; val key = "id"
        return when (Long::class) {
            String::class -> preferences.getString(key, (defaultId as Any?).takeIf { it is String } as? String)
            Int::class -> preferences.getInt(key, (defaultId as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultId as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultId as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            // getLong needs the entry to be stored as a long; an int written with putInt under
            // "id" makes this call throw ClassCastException.
            Long::class -> preferences.getLong(key, defaultId)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as Long? ?: 0L
    }

    /**
     * Returns the string stored under "label", or an empty string when the key is absent.
     */
    fun getLabel(): String {
        val defaultLabel = ""; val key = "label"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultLabel)
            Int::class -> preferences.getInt(key, (defaultLabel as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultLabel as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultLabel as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultLabel as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * Latitude is kept as a string, not a float, so callers receive text; an absent entry yields
     * an empty string rather than a number.
     */
    fun getLatitude(): String {
        val defaultLatitude = ""; val key = "latitude"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultLatitude)
            Int::class -> preferences.getInt(key, (defaultLatitude as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultLatitude as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            // A float saved with putFloat under "latitude" is not converted; the String branch's
            // getString throws ClassCastException on it.
            Float::class -> preferences.getFloat(key, (defaultLatitude as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultLatitude as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * Uses the same string handling as getLatitude, under the key "longitude", with an empty
     * string when absent.
     */
    fun getLongitude(): String {
        val defaultLongitude = ""; val key = "longitude"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultLongitude)
            Int::class -> preferences.getInt(key, (defaultLongitude as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultLongitude as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultLongitude as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultLongitude as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * Returns the string under "neighborhood", or an empty string if nothing was saved.
     */
    fun getNeighborhood(): String {
        val defaultNeighborhood = ""; val key = "neighborhood"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultNeighborhood)
            Int::class -> preferences.getInt(key, (defaultNeighborhood as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultNeighborhood as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultNeighborhood as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultNeighborhood as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * The postal code is read as a string, so it comes back exactly as stored, or as an empty
     * string if missing.
     */
    fun getPostalCode(): String {
        val defaultPostalCode = ""; val key = "postal_code"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultPostalCode)
            Int::class -> preferences.getInt(key, (defaultPostalCode as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultPostalCode as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultPostalCode as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultPostalCode as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

    /**
     * This key is uppercase "ROUTE". Lookups are case-sensitive, so an entry saved as "route"
     * would not be found and an empty string would come back.
     */
    fun getRoute(): String {
        val defaultRoute = ""; val key = "ROUTE"
        return when (String::class) {
            String::class -> preferences.getString(key, defaultRoute)
            Int::class -> preferences.getInt(key, (defaultRoute as Any?).takeIf { it is Int } as? Int ?: -1)
            Boolean::class -> preferences.getBoolean(key, (defaultRoute as Any?).takeIf { it is Boolean } as? Boolean ?: false)
            Float::class -> preferences.getFloat(key, (defaultRoute as Any?).takeIf { it is Float } as? Float ?: -1.0f)
            Long::class -> preferences.getLong(key, (defaultRoute as Any?).takeIf { it is Long } as? Long ?: -1)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as String? ?: ""
    }

}
