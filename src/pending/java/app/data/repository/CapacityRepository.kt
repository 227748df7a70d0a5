package app.data.repository

import app.contracts.ReferralDataModel
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs

/**
 * Retrieves stored capacity data from [UserPrefs]
 * and store data from [StoreConfigPrefs]
 */
class CapacityRepository(
    private val configPreferences: UserPrefs,
    private val storePreferences: StoreConfigPrefs
) : ReferralDataModel {

    /**
     * Each property reads preferences on every access, so values are never cached here.
     */
    override val storeIdModality: String
        get() = storePreferences.storeIdModality

    override val volumeCapacity: Long
        get() = configPreferences.volumeCapacity

    override val weightCapacity: Long
        get() = configPreferences.weightCapacity

    /**
     * Null means no zone is stored.
     */
    override val zoneId: Int?
        get() = storePreferences.zoneId
}
