/*
 * Only holds a store session repository and declares no methods.
 */
package app.store

import app.contracts.StoreSessionStore

class StoreUseCase(
  val storeRepository: StoreSessionStore
)
