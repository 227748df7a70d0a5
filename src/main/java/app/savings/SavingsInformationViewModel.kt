/*
 * Holds the savings use case and dispatchers for SavingsInformationLoader and runs each load in a
 * main-context scope bound to the view model's lifetime.
 */
package app.savings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remoteconfig.FirebaseRemoteConfigUseCase
import app.coroutines.CoroutineContextProvider
import app.state.CartSavingsState
import app.usecases.SaveMoneyUseCase
import app.util.createScope
import app.util.newJob
import kotlinx.coroutines.launch
import app.util.Event

class SavingsInformationViewModel(
    val savingsInformationUC: SaveMoneyUseCase,
    val firebaseRemoteConfigUC: FirebaseRemoteConfigUseCase,
    val coroutineContextProviders: CoroutineContextProvider,
    val savingsInformationStateLiveData: MutableLiveData<Event<CartSavingsState>>
) : ViewModel() {

    val job = newJob()
    /**
     * The main context lets the loader set LiveData directly, and the job ties each launched load
     * to onCleared.
     */
    val scope = createScope(coroutineContextProviders.main() + job)

    /** Computes the cart's savings and hands them to savingsInformationStateLiveData. */
    fun loadSavings() {
        scope.launch { SavingsInformationLoader(this@SavingsInformationViewModel).load() }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling drops any load still waiting on an io block, so no state is posted
        // afterwards.
        job.cancel()
    }
}
