/*
 * Contract for loading one Campaign by its Long id.
 */
package app.prize

import com.velrevo.domain.models.prize.Campaign
import io.reactivex.Single

interface AlraVoRepository {

    fun getCampaign(id: Long): Single<Campaign>
}
