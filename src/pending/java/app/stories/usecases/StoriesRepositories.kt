package app.stories.usecases

import app.contracts.StoreSessionStore
import app.store.repository.WarehouseIdProvider
import app.stories2.CartPricing
import app.stories2.ChannelsRemoteRepository
import app.stories.repository.StoriesLocalRepository

/**
 * Groups the repositories that the story use cases share. channelsLocalRepository has type
 * CartPricing, which is the type that replaceLocalChannels extends.
 */
class StoriesRepositories(
    val channelsRemoteRepository: ChannelsRemoteRepository,
    val storiesLocalRepository: StoriesLocalRepository,
    val storeRepository: StoreSessionStore,
    val warehouseIdRepository: WarehouseIdProvider,
    val channelsLocalRepository: CartPricing,
)
