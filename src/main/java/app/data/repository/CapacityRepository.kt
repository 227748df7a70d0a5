/*
 * Answers ReferralDataModel queries by reading preference values on every call. The name and
 * discount id come from store configuration, while the region and zone ids are the stored volume
 * and weight capacities.
 */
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

    override fun getName(): String = storePreferences.storeIdModality

    override fun getRegionId(): Long = configPreferences.volumeCapacity

    override fun getZoneId(): Long = configPreferences.weightCapacity

    override fun getDiscountId(): Int? = storePreferences.zoneId
}
