/*
 * Creates a BannersViewModel from one scope-resolved dependency and two new, empty MutableLiveData
 * holders, so each instance starts with its own unset state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.banners.presentation.BannersViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object BannerViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return BannersViewModel(
            scope.get(),
            MutableLiveData(),
            MutableLiveData()
        )
    }
}
