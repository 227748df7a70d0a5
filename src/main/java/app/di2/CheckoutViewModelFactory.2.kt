/*
 * Koin definition function that builds a new SavingsInformationViewModel on each call. It pulls
 * its three services from the scope by type, with no qualifier or parameters, and ignores the
 * passed ParametersHolder.
 */
package app.di2

import androidx.lifecycle.MutableLiveData as a0_2
import app.remoteconfig.FirebaseRemoteConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.coroutines.CoroutineContextProvider
import app.usecases.SaveMoneyUseCase
import app.savings.SavingsInformationViewModel

internal class SavingsInformationViewModelFactory: Function2<Scope2, ParametersHolder, SavingsInformationViewModel> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): SavingsInformationViewModel {
        // Each view model gets its own fresh MutableLiveData instead of one taken from the scope.
        return SavingsInformationViewModel(
            scope.get(SaveMoneyUseCase::class, null, null),
            scope.get(FirebaseRemoteConfigUseCase::class, null, null),
            scope.get(CoroutineContextProvider::class, null, null),
            a0_2()
        )
    }

    /**
     * Single shared instance of the field-less factory.
     */
    companion object {
        @JvmField
        val instance = SavingsInformationViewModelFactory()
    }
}
