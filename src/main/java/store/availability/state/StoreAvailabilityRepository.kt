package store.availability.state

import app.cartvalidation.CartQuantityByModalityUseCase
import app.mapper.CartService
import app.usecases.StoresUseCase
import app.viewmodel.DisposableViewModel

/**
 * Extends DisposableViewModel so the stores subscription in load can be added to it.
 */
class StoreAvailabilityRepository(
    internal val storeUC: StoresUseCase,
    internal val cartQuantityByModalityUC: CartQuantityByModalityUseCase,
    internal val storeMapper: CartService
) : DisposableViewModel()
