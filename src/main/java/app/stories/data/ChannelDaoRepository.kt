/*
 * Saves and reads channels in the local database through ChannelsDao, copying fields one by one
 * between the domain Channel and ChannelEntity. Inserts and deletes return the DAO's Completable,
 * and reads return a Maybe holding the channels saved for one placement.
 */
package app.stories.data

import com.velrevo.data.db.dao.ChannelsDao
import com.velrevo.data.db.entities.ChannelEntity
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import app.stories2.CartPricing
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2

class ChannelDaoRepository(private val channelsDao: ChannelsDao) : CartPricing {

    /**
     * Each Channel becomes an entity with the same values, so a field added to either type must be
     * copied here and in getChannelsByPlacement.
     */
    override fun insertChannels(channels: List<Channel>): a_2 =
        channelsDao.insertChannels(channels.map {
            ChannelEntity(
                id = it.id,
                brandId = it.brandId,
                brandName = it.brandName,
                name = it.name,
                title = it.title,
                urlLogo = it.urlLogo,
                position = it.position,
                status = it.status,
                activeStoryId = it.activeStoryId,
                placement = it.placement,
                isEachStoryViewed = it.isEachStoryViewed
            )
        })

    /**
     * Nullable entity columns get defaults: a missing activeStoryId becomes 0 and a missing
     * isEachStoryViewed becomes false, so such a channel reads back as having story 0 and not
     * viewed.
     */
    override fun getChannelsByPlacement(placement: Placement): h_2<List<Channel>> =
        channelsDao.getChannelsByPlacement(placement).map {
            it.map { channelEntity ->
                Channel(
                    id = channelEntity.id,
                    brandId = channelEntity.brandId,
                    brandName = channelEntity.brandName,
                    name = channelEntity.name,
                    title = channelEntity.title,
                    urlLogo = channelEntity.urlLogo,
                    position = channelEntity.position,
                    status = channelEntity.status,
                    activeStoryId = channelEntity.activeStoryId ?: 0L,
                    placement = channelEntity.placement,
                    isEachStoryViewed = channelEntity.isEachStoryViewed?:false
                )
            }
        }

    /**
     * Removes only the channels stored under this placement; channels of other placements stay.
     */
    override fun deleteChannelsByPlacement(placement: Placement): a_2 =
        channelsDao.deleteChannelsByPlacement(placement)
}
