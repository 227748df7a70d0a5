/*
 * Tracks viewed stories per channel. Writes return Completables, while getLocalStories and
 * isStoryViewed answer synchronously on the calling thread.
 */
package app.stories2

import com.velrevo.domain.models.stories.LocalStory
import io.reactivex.Completable as a_2

interface StoriesLocalRepository {
    fun deleteLocalStoriesByChannel(channelId: Long): a_2
    fun deleteStory(channelId: Long, storyId: Long): a_2
    fun getLocalStories(): List<LocalStory>
    fun insertLocalStory(channelId: Long, storyId: Long): a_2
    fun isStoryViewed(channelId: Long, storyId: Long): Boolean
}
