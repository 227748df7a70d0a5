/*
 * Exposes a StoreSessionStore as its only member.
 */
package app.usecases

import app.contracts.StoreSessionStore

class StoreUseCase(
    val storeRepository: StoreSessionStore
)
