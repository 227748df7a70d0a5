/*
 * Used as doOnSuccess on the fetched channel list, so it runs before the list is filtered and
 * stored. Each delete is awaited with blockingAwait, so the subscribing thread waits until every
 * delete finishes. A failing delete throws out of accept and fails the stream.
 */
package app.stories.usecases

import com.velrevo.domain.models.stories.Channel
import io.reactivex.functions.Consumer

/**
 * Removes locally saved stories of inactive channels and of channels that are no longer listed.
 */
class StoryCleanupConsumer<T>(
    private val repositories: StoriesRepositories,
) : Consumer<List<Channel>> {
    
    override fun accept(channels: List<Channel>) {
        val storiesLocalRepository = repositories.storiesLocalRepository
        // Saved stories are read before any delete. Stories of inactive channels still match a
        // fetched channel, so the second pass leaves them to the first.
        val savedStories = storiesLocalRepository.getLocalStories().toMutableList()

        channels.forEach { channel ->
            if (!channel.status) {
                storiesLocalRepository.deleteLocalStoriesByChannel(channel.id).blockingAwait()
            }
        }

        savedStories.forEach { story ->
            val channelExists =
                channels.any { channel -> channel.id == story.channelId }
            // An empty channel list deletes every saved story. Otherwise a story is deleted only
            // when no fetched channel has its channelId. For example, saved stories of channels 1
            // and 3 with fetched channels 1 and 2 lose only channel 3's.
            val shouldDelete = channels.isEmpty() || !channelExists
            if (shouldDelete) {
                storiesLocalRepository.deleteStory(
                    story.channelId,
                    story.storyId
                ).blockingAwait()
            }
        }
    }
}
