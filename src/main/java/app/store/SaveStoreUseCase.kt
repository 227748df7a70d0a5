package app.store

import app.contracts.StoreSelectionStore

class SaveStoreUseCase(
  val saveStoreRepository: StoreSelectionStore
)
