/*
 * Passes store identification data straight through from the store session repository.
 */
package app.usecases

import app.contracts.StoreSessionStore

class StoreInteractor(private val storeRepository: StoreSessionStore) {
    fun getStoreIdentificationData() = storeRepository.getStoreData()

}
