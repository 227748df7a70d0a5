/*
 * Fetches up to limit channels for a store, zone and placement name.
 */
package app.stories2

import com.velrevo.domain.models.stories.Channel
import io.reactivex.Single as q_2

interface ChannelsRemoteRepository {
    fun fetchChannels(storeId: Long, zoneId: Long, placement: String, limit: Int): q_2<List<Channel>>
}
