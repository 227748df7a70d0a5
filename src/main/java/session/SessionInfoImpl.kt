/*
 * Answers SessionInfo from three preference holders and the app-wide device id. Each property is
 * computed on every access rather than stored, so it reflects the preferences as they stand when
 * it is read.
 */
package session

import com.velrevo.app.AppController
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import app.prefs2.UserPreferences

class SessionInfoImpl(
        private val userPreferences: UserPreferences,
        private val configPreferences: UserPrefs,
        private val storePreferences: StoreConfigPrefs) : SessionInfo {

    override val installationCountryCode: String
        get() = configPreferences.getCountryCode()

    override val cityId: Int
        get() = configPreferences.getCityId()

    override val storeName: String
        get() = storePreferences.type

    override val deliveryMode: String
        get() = if (storePreferences.isExpress) "Express" else "Normal"

    /**
     * True for any stored country id other than 0.
     */
    override val isConfigFlagEnabled: Boolean
        get() = configPreferences.getCountryId() != 0

    /**
     * Counts as logged in only once the user has at least one order, so a user with zero orders
     * reads as false.
     */
    override val isLoggedIn: Boolean
        get() = userPreferences.userTotalOrders > 0

    /**
     * Throws UninitializedPropertyAccessException while AppController.UNIQUE_DEVICE_ID is null, so
     * read this property only after that id has been assigned.
     */
    override val deviceId: String
        get() = AppController.UNIQUE_DEVICE_ID ?: throw UninitializedPropertyAccessException("UNIQUE_DEVICE_ID")

    override val storeId: Int
        get() = storePreferences.storeId

    override val userId: Int
        get() = userPreferences.userId

    override val warehouseId: Int
        get() = storePreferences.warehouseId

    override val zoneId: Int
        get() = storePreferences.zoneId

}
