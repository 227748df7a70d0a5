/*
 * Remote story lookups, each returning a Single. Argument order differs between methods:
 * fetchStories starts with storeId, fetchStoriesByChannel starts with channelId, and the deep-link
 * calls take storyId as a String or a Long.
 */
package app.stories2

import com.velrevo.domain.models.stories.Story
import com.velrevo.domain.models.stories.StoryDeepLink
import io.reactivex.Single as q_2

interface StoriesRemoteRepository {
    fun fetchStories(storeId: Long, zoneId: Long, channelId: Long, storyId: Long): q_2<List<Story>>
    fun fetchStoriesByChannel(channelId: Long, storeId: Long, zoneId: Long): q_2<List<Story>>

    fun fetchStoryDeepLink(name: String, type: Int, zoneId: Long, channelId: Long, storyId: String): q_2<StoryDeepLink>
    fun fetchStoryDeepLinkById(
        name: String,
        type: Int,
        zoneId: Long,
        channelId: Long,
        storyId: Long,
        productId: String
    ): q_2<StoryDeepLink>
}
