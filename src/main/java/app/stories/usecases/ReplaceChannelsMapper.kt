/*
 * Turns a channel list into the Completable that replaces the channels stored for the fixed
 * placement. It works through the local repository held by StoriesRepositories. In
 * loadStoryHomeChannels it receives the list after inactive channels have been filtered out.
 */
package app.stories.usecases

import app.stories.mapping.replaceLocalChannels
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Completable
import io.reactivex.functions.Function

class ReplaceChannelsMapper<T, R>(
    private val repositories: StoriesRepositories,
    private val placement: Placement,
) : Function<List<Channel>, Completable> {
    
    override fun apply(channels: List<Channel>): Completable {
        // Nothing is written until the returned Completable is subscribed.
        return repositories.channelsLocalRepository.replaceLocalChannels(
            placement = placement,
            newChannels = channels
        )
    }
}
