/*
 * Builds a HelpCenterViewModel with the help center SDK use case from the Koin scope. It also gets
 * five independent LiveData holders: one each for categories, a single category, sections,
 * articles and a single article.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.HelpCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SplashViewModelFactory : Function2<Scope, ParametersHolder, HelpCenterViewModel> {
    /**
     * The holders are created on each call, so every new ViewModel starts with no help center
     * data.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = HelpCenterViewModel(
        helpCenterCategoriesProviderLiveData = MutableLiveData(),
        helpCenterCategoryProviderLiveData = MutableLiveData(),
        helpCenterSectionsProviderLiveData = MutableLiveData(),
        helpCenterArticlesProviderLiveData = MutableLiveData(),
        helpCenterArticleProviderLiveData = MutableLiveData(),
        helpCenterZendeskSdkUC = p1.get(),
    )
}
