/*
 * Replaces the contents of the view model's filteredCampaigns with each emitted list, clearing it
 * first so no earlier entries remain.
 */
package app.prizes

import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.functions.Consumer

internal class FilteredCampaignsConsumer(private val viewModel: JalvoDexViewModel) : Consumer<List<JalvoDex>> {

    override fun accept(filteredPrizes: List<JalvoDex>) {
        viewModel.filteredCampaigns.apply {
            clear()
            addAll(filteredPrizes)
        }
    }
}
