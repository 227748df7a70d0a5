/*
 * Keeps only channels whose status is true, in their original order. An empty input gives an empty
 * list.
 */
package app.stories.usecases

import com.velrevo.domain.models.stories.Channel
import io.reactivex.functions.Function

object ActiveChannelsFilter : Function<List<Channel>, List<Channel>> {
    override fun apply(source: List<Channel>): List<Channel> {
        return buildList {
            source.forEach { channel ->
                if (channel.status) {
                    add(channel)
                }
            }
        }
    }
}
