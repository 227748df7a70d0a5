/*
 * Koin factory that builds a new CartBannerViewModel from two scope-resolved dependencies and two
 * fresh MutableLiveData holders.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.presentation2.CartBannerViewModel

object OrderScoreViewModelFactory : (Scope2, ParametersHolder) -> CartBannerViewModel {
    override fun invoke(scope: Scope2, params: ParametersHolder): CartBannerViewModel {
        // Each scope.get() takes its type from the matching constructor parameter, so the argument
        // order determines which types are resolved.
        return CartBannerViewModel(
            scope.get(),
            MutableLiveData(),
            MutableLiveData(),
            scope.get(),
        )
    }
}
