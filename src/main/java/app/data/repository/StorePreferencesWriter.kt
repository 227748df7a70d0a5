/*
 * Writes each attribute of a Store into the preferences held by StoreConfigPrefs, one
 * PreferenceUtils.put per key under fixed string keys. Code that reads these values must use the
 * same keys and the same stored types.
 */
package app.data.repository

import app.contracts.StoreSelectionStore
import app.json.PreferenceUtils
import app.prefs2.StoreConfigPrefs
import com.velrevo.domain.models.Store

/**
 * Guarda en las preferencias locales los datos de la tienda seleccionada,
 * un valor primitivo por cada atributo.
 */
class StorePreferencesWriter(
    private val storePreferences: StoreConfigPrefs
) : StoreSelectionStore {

    /**
     * Inside apply, preferences refers to the preferences member of storePreferences.
     */
    override fun setStore(store: Store) {
        storePreferences.apply {
            PreferenceUtils.put(preferences, "storeId", store.storeId)
            // The store's id goes under storeIdModality, separate from storeId above.
            PreferenceUtils.put(preferences, "storeIdModality", store.id)
            PreferenceUtils.put(preferences, "storeName", store.title)
            PreferenceUtils.put(preferences, "storeLogoUrl", store.logoURL)
            PreferenceUtils.put(preferences, "storeColor", store.colorCode)
            PreferenceUtils.put(preferences, "storeSecondaryColor", store.secondaryColorCode)
            PreferenceUtils.put(preferences, "zoneId", store.zoneId)
            PreferenceUtils.put(preferences, "warehouseId", store.warehouseId)
            PreferenceUtils.put(preferences, "type", store.type)
            PreferenceUtils.put(preferences, "isExpress", store.isExpress)
            // Both amounts are stored as Float, so a reader gets back a Float and not the model's
            // original numeric type.
            PreferenceUtils.put(
                preferences,
                "minimumOrderAmountFreeDelivery",
                store.minimumOrderAmountFreeDelivery.toFloat()
            )
            PreferenceUtils.put(
                preferences,
                "minimumOrderAmount",
                store.minimumOrderAmount.toFloat()
            )
            PreferenceUtils.put(
                preferences,
                "freeDeliveryFirstOrder",
                store.freeDeliveryFirstOrder
            )
            PreferenceUtils.put(preferences, "storeDescription", store.description)
            // The enum is stored by its constant name as a String. Reading it back needs an exact
            // name match against the enum constants.
            PreferenceUtils.put(preferences, "businessStatus", store.businessStatus.name)
        }
    }
}
