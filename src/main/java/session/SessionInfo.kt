/*
 * Read-only view of the current session's country, city, store, delivery mode, device and user
 * identifiers.
 */
package session

interface SessionInfo {

    val installationCountryCode: String
    val cityId: Int
    val storeName: String
    val deliveryMode: String
    val isConfigFlagEnabled: Boolean
    val isLoggedIn: Boolean
    val deviceId: String
    val storeId: Int
    val userId: Int
    val warehouseId: Int
    val zoneId: Int
}
