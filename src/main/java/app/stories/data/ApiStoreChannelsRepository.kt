/*
 * Fetches the home-store channel list from the stories API, converts the JSON:API response into
 * Channel models for the STORE_HOME placement, and flags each channel by whether local storage
 * holds its active story. Parsing goes through JsonApiResponseMapper and the injected mapping
 * functions; this class joins that result with a StoryDao lookup.
 */
package app.stories.data

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.StoriesApi
import app.stories2.ChannelsRemoteRepository
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.stories.ChannelsAttributes
import com.velrevo.data.models.stories.ChannelsRelationships
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Single as q_2

class ApiStoreChannelsRepository(
    private val storiesApi: StoriesApi,
    private val storyDao: StoryDao,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApiList: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapChannels: (ResponseJsonApiList, Placement) -> List<Channel>
) : ChannelsRemoteRepository {

    /**
     * isEachStoryViewed is true whenever storyDao has a row for the channel's activeStoryId and
     * id, whatever that row's isViewed holds; e.g. a channel with id 3 and activeStoryId 7 is
     * flagged if getStory(7, 3) returns a record. The lookup runs once per channel inside map, on
     * whatever thread the Single emits.
     */
    override fun fetchChannels(cityId: Long, zoneId: Long, storeType: String, priteNoId: Int): q_2<List<Channel>> =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            storiesApi.getHomeStore(cityId, zoneId, storeType, priteNoId),
            ChannelsAttributes::class.java,
            ChannelsRelationships::class.java,
            jsonMapper,
            mapJsonApiList
        ).map { responseJsonApiList ->
            mapChannels(responseJsonApiList, Placement.STORE_HOME).map { channel ->
                channel.copy(isEachStoryViewed = storyDao.getStory(channel.activeStoryId, channel.id) != null)
            }
        }
}
