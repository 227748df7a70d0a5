/*
 * Replaces the view model's channels LiveData value with each channel list it receives.
 */
package presentation.viewmodels

import com.velrevo.domain.models.stories.Channel
import io.reactivex.functions.Consumer

class ChannelsListConsumer<T>(private val viewModel: ChannelsViewModel) : Consumer<List<Channel>> {

    override fun accept(channels: List<Channel>) {
        viewModel._channels.value = channels
    }
}
