package app.prize

import com.velrevo.domain.models.prize.Campaign
import ks.Single

/**
 * Loads one prize campaign by its numeric id.
 */
interface AlraVoRepository {

    fun getCampaign(id: Long): Single<Campaign>
}
