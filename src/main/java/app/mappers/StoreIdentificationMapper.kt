/*
 * Builds StoreIdentificationData from five store fields passed by position, in the order id,
 * title, isExpress, type, businessStatus, so that order must match the constructor's.
 */
package app.mappers

import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.StoreIdentificationData

/**
 * Reduces a store to the identification data that screens pass to each other in intents.
 */
class StoreIdentificationMapper {
    fun toIdentificationData(store: Store) = StoreIdentificationData(
        store.id,
        store.title,
        store.isExpress,
        store.type,
        store.businessStatus
    )
}
