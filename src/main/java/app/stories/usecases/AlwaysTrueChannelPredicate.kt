/*
 * A channel predicate that accepts every channel unconditionally.
 */
package app.stories.usecases

import com.velrevo.domain.models.stories.Channel

object AlwaysTrueChannelPredicate : (Channel) -> Boolean {
    
    override fun invoke(item: Channel): Boolean {
        return true
    }
}
