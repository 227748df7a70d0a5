/*
 * Local store for story channels by placement. Delete and insert return Completables, and the
 * lookup returns a Maybe that may finish without a list.
 */
package app.stories2

import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2

interface CartPricing {
    fun deleteChannelsByPlacement(placement: Placement): a_2
    fun getChannelsByPlacement(placement: Placement): h_2<List<Channel>>
    fun insertChannels(channels: List<Channel>): a_2
}
