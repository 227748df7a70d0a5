/*
 * Declares a fetch of the option list for a campaign prize, where the prize id is a string rather
 * than a number.
 */
package obmero.service

import com.velrevo.domain.models.obmeRo.OptionObmeRo
import io.reactivex.Single as Single2

interface ObmeRoOptionService {

    fun fetchObmeRoOptions(
        campaignId: String,
        campaignPrizeId: String
    ): Single2<List<OptionObmeRo>>
}
