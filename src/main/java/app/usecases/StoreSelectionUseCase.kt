package app.usecases

import app.store.repository.LabelProvider
import com.velrevo.domain.models.Store

/**
 * Holds the collaborators for choosing a store; the city id and store picker are supplied as
 * functions.
 */
class StoreSelectionUseCase(private val storeUC: StoresUseCase,
                            private val coordinatesRepository: LabelProvider,
                            private val getCityId: () -> Int,
                            val getSuperStoreAvailable: (List<Store>) -> Store?)
