/*
 * Keeps the locally stored brand-room main channel in step with a fetched detail: a present main
 * channel replaces what is stored for that placement as a one-item list, and an absent one deletes
 * it. The same detail is emitted once the store operation completes, and a store failure fails the
 * Single.
 */
package app.priteno

import app.stories.mapping.replaceLocalChannels
import com.velrevo.domain.models.PriteNoDetail
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class PriteNoChannelMapper constructor(private val dependencies: PriteNoDependencies) : e_2<PriteNoDetail, q_2<PriteNoDetail>> {

    override fun apply(priteNoDetail: PriteNoDetail): q_2<PriteNoDetail> {
        return if (priteNoDetail.mainChannel != null) {
            dependencies.channelsLocalRepository
                    .replaceLocalChannels(Placement.BRAND_ROOM_MAIN_CHANNEL, listOf(priteNoDetail.mainChannel))
                    .toSingleDefault(priteNoDetail)
        } else {
            dependencies.channelsLocalRepository
                    .deleteChannelsByPlacement(Placement.BRAND_ROOM_MAIN_CHANNEL)
                    .toSingleDefault(priteNoDetail)
        }
    }
}
