/*
 * Wraps StoryDao as the local record of viewed stories, keyed by channel id and story id.
 */
package app.stories.data

import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.entities.StoryEntity
import com.velrevo.domain.models.stories.LocalStory
import app.stories2.StoriesLocalRepository
import io.reactivex.Completable as a_2

class StoryDaoDataSource(private val storyDao: StoryDao): StoriesLocalRepository {
    override fun deleteLocalStoriesByChannel(channelId: Long): a_2 {
        return storyDao.deleteStoryByChannel(channelId)
    }

    /**
     * Returns false both when no row exists and when the row's isViewed is false;
     * StoryDao.getStory takes storyId first, then channelId.
     */
    override fun isStoryViewed(channelId: Long, storyId: Long): Boolean {
        return storyDao.getStory(storyId, channelId)?.isViewed ?: false
    }

    override fun getLocalStories(): List<LocalStory> {
        return storyDao.getAll().map { localStory -> LocalStory(localStory.channelId,localStory.storyId,localStory.isViewed)}
    }

    /**
     * Every inserted row has isViewed set to true, so marking a story viewed means inserting it
     * and unmarking it means deleteStory.
     */
    override fun insertLocalStory(channelId: Long, storyId: Long): a_2 {
        val storyEntity = StoryEntity(channelId, storyId, true)
        return storyDao.insert(storyEntity)
    }

    override fun deleteStory(channelId: Long, storyId: Long): a_2 {
        // The DAO takes the ids in the order storyId, channelId, the reverse of this method's
        // parameters.
        return storyDao.deleteStory(storyId, channelId)
    }
}
