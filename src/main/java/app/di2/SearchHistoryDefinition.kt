/*
 * Creates a CampaignViewModel with jalvoDexUC resolved from the Koin scope and a new, empty
 * campaigns state LiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.prizes.CampaignViewModel
import org.koin.core.scope.Scope as Scope2

object SearchHistoryDefinition : Function2<Scope2, ParametersHolder, CampaignViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): CampaignViewModel {
        return CampaignViewModel(
            jalvoDexUC = p1.get(),
            _campaignsState = MutableLiveData()
        )
    }
}
