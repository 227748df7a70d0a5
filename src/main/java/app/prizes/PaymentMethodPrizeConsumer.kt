package app.prizes

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.Consumer
import state.PrizeBinState

/**
 * Consumer que publica los datos del premio de la campaña en el estado de métodos de pago
 * del [JalvoDexViewModel].
 */
internal class PaymentMethodPrizeConsumer(
    private val viewModel: JalvoDexViewModel
) : Consumer<CampaignPrizeData> {

    override fun accept(value: CampaignPrizeData) {
        viewModel._prizeOfPaymentMethodsCampaign.value = PrizeBinState.Loaded(value)
    }
}
