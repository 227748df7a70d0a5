/*
 * Loads stories and story deep links from the stories API and turns the JSON:API responses into
 * domain models through injected mapping functions, with JsonApiResponseMapper parsing each
 * response given the attribute class and Any for relationships. Both story-list methods pass their
 * result through mapStoriesWithViewedFlags, which sets each story's isViewed from the locally
 * stored stories of the same channel. The deep-link methods return the mapped result with no local
 * lookup.
 */
package app.stories.data

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.StoriesApi
import app.stories2.StoriesRemoteRepository
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.stories.DeepLinkAttributes
import com.velrevo.data.models.stories.StoryAttributes
import com.velrevo.domain.models.stories.Story
import com.velrevo.domain.models.stories.StoryDeepLink
import io.reactivex.Single as q_2

class ApiStoriesRepository(
    private val storiesApi: StoriesApi,
    private val storyDao: StoryDao,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapJsonApiList: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapStories: (ResponseJsonApiList) -> List<Story>,
    private val mapStoryDeepLink: (ResponseJsonApi) -> StoryDeepLink
) : StoriesRemoteRepository {

    /**
     * storeId is sent to the API as priteNoId.
     */
    override fun fetchStories(
        channelId: Long,
        storeId: Long,
        siteId: Long,
        zoneId: Long
    ): q_2<List<Story>> =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            storiesApi.getPriteNoStories(
                priteNoId = storeId,
                storeId = siteId,
                channelId = channelId,
                warehouseId = zoneId
            ),
            StoryAttributes::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApiList
        ).map {
            // Any isViewed value from the mapping step is overwritten by the next line.
            val stories = mapStories(it)
            mapStoriesWithViewedFlags(stories, channelId)
        }

    /**
     * Requests a deep link of the given type for one story, passing countryCode, siteId, storyId,
     * zoneId and typeDeeplink to getStoryDeeplink in that order.
     */
    override fun fetchStoryDeepLink(
        countryCode: String,
        siteId: Int,
        storyId: Long,
        zoneId: Long,
        typeDeeplink: String
    ): q_2<StoryDeepLink> =
        JsonApiResponseMapper.mapToResponseJsonApiSingle(
            storiesApi.getStoryDeeplink(countryCode, siteId, storyId, zoneId, typeDeeplink),
            DeepLinkAttributes::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApi
        ).map {
            mapStoryDeepLink(it)
        }

    /**
     * Same path as fetchStories but without a priteNoId: siteId goes to the API as storeId and
     * zoneId as warehouseId.
     */
    override fun fetchStoriesByChannel(
        channelId: Long,
        siteId: Long,
        zoneId: Long
    ): q_2<List<Story>> =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            storiesApi.getChannelStories(
                channelId = channelId,
                storeId = siteId,
                warehouseId = zoneId
            ),
            StoryAttributes::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApiList
        ).map {
            val stories = mapStories(it)
            mapStoriesWithViewedFlags(stories, channelId)
        }

    /**
     * Same as fetchStoryDeepLink, but scoped to priteNoId.
     */
    override fun fetchStoryDeepLinkById(
        countryCode: String,
        siteId: Int,
        storyId: Long,
        zoneId: Long,
        priteNoId: Long,
        typeDeeplink: String
    ): q_2<StoryDeepLink> = JsonApiResponseMapper.mapToResponseJsonApiSingle(
        storiesApi.getPriteNoStoryDeeplink(countryCode, siteId, storyId, zoneId, priteNoId, typeDeeplink),
        DeepLinkAttributes::class.java,
        Any::class.java,
        jsonMapper,
        mapJsonApi
    ).map {
        mapStoryDeepLink(it)
    }

    /**
     * A story counts as viewed when any local row for channelId has its storyId, whatever that
     * row's isViewed holds; e.g. local storyIds {4, 9} and remote stories 4 and 5 give true for 4
     * and false for 5. An empty local list marks every story unviewed.
     */
    private fun mapStoriesWithViewedFlags(stories: List<Story>, channelId: Long): List<Story> {
        // The DAO is read once per call, not per story; each story then scans this list linearly.
        val localStories = storyDao.getStoriesByChannel(channelId)
        return stories.map { story ->
            val isViewed = localStories.any { localStory -> localStory.storyId == story.id }
            story.copy(isViewed = isViewed)
        }
    }
}
