package app.savings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.FirebaseRemoteConfigUseCase
import app.coroutines.CoroutineContextProvider
import app.state.CartSavingsState
import app.usecases.SaveMoneyUseCase
import app.util.CoroutineUtils
import app.util.Event

/**
 * The loader reads this view model's use case, context provider and LiveData, so these stay
 * public.
 */
class SavingsInformationViewModel(
    val savingsInformationUC: SaveMoneyUseCase,
    val firebaseRemoteConfigUC: FirebaseRemoteConfigUseCase,
    val coroutineContextProviders: CoroutineContextProvider,
    val savingsInformationStateLiveData: MutableLiveData<Event<CartSavingsState>>
) : ViewModel() {

    val job = CoroutineUtils.createJob()
    val scope = CoroutineUtils.createScope(coroutineContextProviders.main() + job)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops coroutines launched in scope once the view model is cleared.
        job.cancel()
    }
}
