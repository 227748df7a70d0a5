package app.usecases

import app.store.repository.LabelProvider
import com.velrevo.domain.models.Store
import io.reactivex.Maybe

/**
 * Holds the collaborators for choosing a store; the city id and store picker are supplied as
 * functions.
 */
class StoreSelectionUseCase(private val storeUC: StoresUseCase,
                            private val coordinatesRepository: LabelProvider,
                            private val getCityId: () -> Int,
                            val getSuperStoreAvailable: (List<Store>) -> Store?) {

    /**
     * The super store among the stores that serve the user now; empty when none of them is one.
     */
    fun getSuperStore(): Maybe<Store> =
        storeUC.getStores().flatMapMaybe { stores ->
            getSuperStoreAvailable(stores)?.let { Maybe.just(it) } ?: Maybe.empty()
        }
}
