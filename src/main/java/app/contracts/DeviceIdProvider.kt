/*
 * Supplies a device identifier string whose type is never null.
 */
package app.contracts

interface DeviceIdProvider {
    fun getDeviceID(): String
}
