package app.stories.usecases

import app.contracts.StoreSessionStore
import app.store.repository.WarehouseIdProvider
import app.stories2.CartPricing
import app.stories2.ChannelsRemoteRepository
import app.stories.mapping.ChannelErrorMapper
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Completable
import io.reactivex.Single
import app.stories2.StoriesLocalRepository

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
) {

    /**
     * Fetches the channels of the current store, drops the viewed-story records of channels that
     * are gone or inactive, and stores the active ones as the channels of [placement].
     */
    fun loadStoryHomeChannels(placement: Placement): Completable {
        val store = storeRepository.getStoreData()
        return channelsRemoteRepository.fetchChannels(
            storeRepository.getStoreId().toLong(), warehouseIdRepository.warehouseId, store.type, if (store.isExpress) 1 else 0
        )
            .doOnSuccess(StoryCleanupConsumer<List<Channel>>(this))
            .map(ActiveChannelsFilter)
            .flatMapCompletable(ReplaceChannelsMapper<List<Channel>, Completable>(this, placement))
            .onErrorResumeNext(ChannelErrorMapper<Throwable, Completable>(Completable.complete()))
    }

    /** The stored channels of [placement]; none stored gives an empty list. */
    fun getChannels(placement: Placement): Single<List<Channel>> =
        channelsLocalRepository.getChannelsByPlacement(placement).toSingle(emptyList())

    fun deleteStoryHomeChannels(placement: Placement): Completable =
        channelsLocalRepository.deleteChannelsByPlacement(placement)
}
