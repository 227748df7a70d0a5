/*
 * Declares a single-value fetch of information for one campaign prize, keyed by campaign id and
 * numeric prize id.
 */
package obmero.service

import com.velrevo.domain.models.obmeRo.InformationObmeRo
import io.reactivex.Single as Single2

interface ObmeRoInfoService {

    fun fetchObmeRoInfo(
        campaignId: String,
        campaignPrizeId: Long
    ): Single2<InformationObmeRo>
}
