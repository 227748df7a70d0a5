package app.di2

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreStatus

object SearchStrategy: (List<Store>) -> Store? {
    override fun invoke(storeList: List<Store>): Store? {
        // Returns the first matching store in list order, or null when none qualifies or the list
        // is empty.
        return storeList.firstOrNull {
            // All three must hold: type exactly "Velrevo" (case sensitive), not express, and
            // currently available.
            it.type == "Velrevo" && !it.isExpress && it.businessStatus == StoreStatus.AVAILABLE
        }
    }
}
