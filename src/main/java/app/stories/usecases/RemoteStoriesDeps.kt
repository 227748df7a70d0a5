package app.stories.usecases

import app.store.repository.StoreIdProvider
import app.store.repository.WarehouseIdProvider
import app.stories2.StoriesRemoteRepository

/**
 * Group of dependencies required to fetch remote stories.
 */
class RemoteStoriesDeps(
    val storiesRemoteRepository: StoriesRemoteRepository,
    val storeIdRepository: StoreIdProvider,
    val warehouseIdRepository: WarehouseIdProvider,
)
