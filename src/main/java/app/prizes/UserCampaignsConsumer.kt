/*
 * Replaces the contents of the view model's allCampaigns with each emitted list, clearing the
 * earlier entries first.
 */
package app.prizes

import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.functions.Consumer

internal class UserCampaignsConsumer(private val viewModel: JalvoDexViewModel) : Consumer<List<JalvoDex>> {

    override fun accept(campaigns: List<JalvoDex>) {
        viewModel.allCampaigns.apply {
            clear()
            addAll(campaigns)
        }
    }
}
