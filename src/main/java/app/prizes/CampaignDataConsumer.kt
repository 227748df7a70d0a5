package app.prizes

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.Consumer
import state.CampaignDataState

/**
 * Consumer que publica los datos del premio de la campaña en el estado de datos de campaña
 * del [JalvoDexViewModel].
 */
internal class CampaignDataConsumer(
    private val viewModel: JalvoDexViewModel
) : Consumer<CampaignPrizeData> {

    override fun accept(value: CampaignPrizeData) {
        viewModel._campaignDataState.value = CampaignDataState.Loaded(prizeData = value)
    }
}
