/*
 * Groups the detail service, the warehouse and store id providers and the local channel store, so
 * mappers such as PriteNoChannelMapper take them as one argument.
 */
package app.priteno

import app.stories2.CartPricing
import app.contracts.PriteNoService
import app.store.repository.StoreIdProvider
import app.store.repository.WarehouseIdProvider

class PriteNoDependencies constructor(
        val priteNoDetailRepository: PriteNoService,
        val warehouseIdRepository: WarehouseIdProvider,
        val storeIdRepository: StoreIdProvider,
        val channelsLocalRepository: CartPricing
) {

}
