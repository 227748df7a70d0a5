/*
 * Holds the DniType repository, a StoreAddressService, for tasks such as DniTypeLoadTask to reach.
 */
package app.usecases

import app.contracts.StoreAddressService

class DniTypeInteractor(val dniTypeRepository: StoreAddressService) {

}
