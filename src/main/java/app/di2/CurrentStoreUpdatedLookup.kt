/*
 * Finds the store whose id equals the id in the identification data. It returns the first match,
 * or null when nothing matches or the list is empty.
 */
package app.di2

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreIdentificationData

object CurrentStoreUpdatedLookup :
    (List<Store>, StoreIdentificationData) -> Store? {
    override operator fun invoke(
        stores: List<Store>,
        storeToValidate: StoreIdentificationData
    ): Store? {
        val list = stores
        return list.firstOrNull { storeData ->
            storeData.id == storeToValidate.id
        }
    }
}
