package app.data.repository

import app.contracts.StoreSessionStore
import app.json.PreferenceUtils
import app.prefs2.PreferencesHolder
import app.prefs2.StoreConfigPrefs
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.toStoreStatus

class StorePreferencesRepository(
    private val storePreferences: StoreConfigPrefs,
    private val campaignPrizePreferences: PreferencesHolder,
) : StoreSessionStore {

    /**
     * Each getter reads the current stored value on every call; nothing is cached here, so later
     * writes to the preferences are seen at once.
     */
    override fun getStoreId(): Int = storePreferences.storeId

    override fun getStoreName(): String = storePreferences.storeName

    override fun getCityName(): String = storePreferences.type

    override fun getStoreData(): StoreIdentificationData =
        StoreIdentificationData(
            id = storePreferences.storeIdModality,
            title = storePreferences.storeName,
            isExpress = storePreferences.isExpress,
            type = storePreferences.type,
            businessStatus = (storePreferences.preferences.getString("businessStatus", null) ?: "").toStoreStatus(),
        )

    override fun getStorePhone(): String =
        storePreferences.preferences.getString("storeSecondaryColor", "") ?: ""

    override fun getAddress(): String =
        storePreferences.preferences.getString("storeColor", "") ?: ""

    override fun getStoreImageUrl(): String =
        storePreferences.preferences.getString("storeLogoUrl", "") ?: ""

    override fun getStoreSlug(): String =
        storePreferences.storeIdModality

    override fun getFreeDeliveryFirstOrder(): Boolean =
        storePreferences.preferences.getBoolean("freeDeliveryFirstOrder", false)

    override fun isDelivery(): Boolean {
        return storePreferences.isExpress
    }

    override fun isPickup(): Boolean {
        // The campaign tooltip's "shown" flag (the store keeps no pickup setting), read by
        // FeaturedFragment.showCampaignTooltip and CampaignDeliveryLoader. It lives in the second
        // preferences holder, not the store one; an absent key reads as false.
        return campaignPrizePreferences.preferences.getBoolean("showCampaignTooltip", false)
    }

    override fun clearStoreData() {
        // Marks the campaign tooltip shown: writes true to the key isPickup reads, as
        // FeaturedFragment.showCampaignTooltip, its one caller, needs; no store keys are removed
        // (StorePreferencesWriter.setStore writes them all again when a store is chosen).
        PreferenceUtils.put(campaignPrizePreferences.preferences, "showCampaignTooltip", true)
    }
}
