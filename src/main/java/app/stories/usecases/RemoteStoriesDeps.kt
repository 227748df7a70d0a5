package app.stories.usecases

import app.store.repository.StoreIdProvider
import app.store.repository.WarehouseIdProvider
import app.stories2.StoriesRemoteRepository
import com.velrevo.domain.models.stories.Story
import io.reactivex.Single

/**
 * Group of dependencies required to fetch remote stories.
 */
class RemoteStoriesDeps(
    val storiesRemoteRepository: StoriesRemoteRepository,
    val storeIdRepository: StoreIdProvider,
    val warehouseIdRepository: WarehouseIdProvider,
) {

    /**
     * The stories of a channel of the current store, flagged viewed from the local records; with
     * [priteNoId], the stories of that brand room's main channel.
     */
    fun execute(channelId: Long, priteNoId: Long? = null): Single<List<Story>> {
        val storeId = storeIdRepository.storeId.toLong()
        val warehouseId = warehouseIdRepository.warehouseId
        return if (priteNoId == null) {
            storiesRemoteRepository.fetchStoriesByChannel(channelId, storeId, warehouseId)
        } else {
            storiesRemoteRepository.fetchStories(channelId, priteNoId, storeId, warehouseId)
        }
    }
}
