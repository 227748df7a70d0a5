/*
 * Replaces the stored channels of one placement. The placement's rows are deleted first, and the
 * new list is inserted only after that delete completes. If the delete fails, the insert never
 * runs.
 */
package app.stories.mapping

import app.stories2.CartPricing
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Completable

fun CartPricing.replaceLocalChannels(
    placement: Placement,
    newChannels: List<Channel>
): Completable {
    return deleteChannelsByPlacement(placement)
        .andThen(insertChannels(newChannels))
}
