/*
 * Exposes user, country and referral settings stored in SharedPreferences; every getter reads the
 * store afresh, so later writes show up without reloading, and absent keys yield fixed defaults.
 */
package app.prefs2

import android.content.SharedPreferences

class UserPrefs(val preferences: SharedPreferences) {

    fun getEmail(): String = preferences.getString("email", "") ?: ""

    fun getCityId(): Int = preferences.getInt("city_id", 0)

    /** The express capacities the country config saves (ConfigRepositoryImpl). */
    val volumeCapacity: Long
        get() = preferences.getLong("volume_capacity", 0L)

    /**
     * Like volumeCapacity, reads 0 until a capacity has been saved.
     */
    val weightCapacity: Long
        get() = preferences.getLong("weight_capacity", 0L)

    fun getCountryId(): Int = preferences.getInt("country_id", 0)

    /**
     * The elvis fallback repeats the default because getString is typed nullable; either path
     * yields "co" here.
     */
    fun getCountryCode(): String = preferences.getString("country_code", "co") ?: "co"

    fun getCountryLanguage(): String = preferences.getString("country_language", "es") ?: "es"

    fun getUrlDomain(): String = preferences.getString("url_domain", "") ?: ""

    /** Set for a partner's user; the about-us screen then hides its talk-with-us option. */
    val partnerId: String
        get() = preferences.getString("partner_id", "") ?: ""

    fun getUrlTerms(): String = preferences.getString("url_terms", "") ?: ""

    /**
     * These referral amounts read 0f when never stored.
     */
    fun getReferredByCredit(): Float = preferences.getFloat("referred_by_credit", 0f)

    fun getReferredCredit(): Float = preferences.getFloat("referred_credit", 0f)

    fun getReferredMinimumOrderAmount(): Float = preferences.getFloat("referred_minimum_order_amount", 0f)
}
