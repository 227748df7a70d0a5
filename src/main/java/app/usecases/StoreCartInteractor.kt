package app.usecases

import app.contracts.StoreSessionStore

/**
 * Exposes the store session store to callers as storeRepository.
 */
class StoreCartInteractor(val storeRepository: StoreSessionStore) {

}
