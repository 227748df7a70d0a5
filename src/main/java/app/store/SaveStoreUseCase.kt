package app.store

import app.contracts.StoreSelectionStore
import app.mapper.CartService
import com.velrevo.domain.models.Store

class SaveStoreUseCase(
  val saveStoreRepository: StoreSelectionStore
) {
  fun saveStore(store: Store) {
    saveStoreRepository.setStore(store)
  }

  /** A store handed between screens is saved as the domain store it was built from. */
  fun saveStore(store: com.velrevo.presentation.models.Store) {
    saveStore(CartService().toDomain(store))
  }
}
