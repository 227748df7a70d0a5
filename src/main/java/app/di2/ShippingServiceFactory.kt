/*
 * Builds a HelpCenterRepositoryImpl from a provider and config preferences in the scope plus three
 * mapping functions, for categories, sections and articles, each fed from the scope.
 */
package app.di2

import app.data.helpcenter.HelpCenterRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ShippingServiceFactory : Function2<Scope2, ParametersHolder, HelpCenterRepositoryImpl> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): HelpCenterRepositoryImpl {
        // Each invoke creates all three mappers anew.
        return HelpCenterRepositoryImpl(
            provider = scope.get(),
            configPreferences = scope.get(),
            mapCategory = MapToDomainCategoryFunction(scope.get()),
            mapSection = HelpCenterSectionMapperFunction(scope.get()),
            mapArticle = HelpCenterArticleMapperFunction(scope.get())
        )
    }
}
