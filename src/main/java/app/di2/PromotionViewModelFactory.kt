/*
 * Builds a HelpCenterFaqViewModel with separate new LiveData holders for the home and order FAQ
 * data, and the help center use case from the Koin scope.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.HelpCenterFaqViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PromotionViewModelFactory : Function2<Scope, ParametersHolder, HelpCenterFaqViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = HelpCenterFaqViewModel(
        faqHelpCenterHomeLiveData = MutableLiveData(),
        faqHelpCenterOrderLiveData = MutableLiveData(),
        helpCenterZendeskUC = p1.get(),
    )
}
