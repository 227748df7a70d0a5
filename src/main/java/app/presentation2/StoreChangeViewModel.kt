/*
 * Gets a store from the store selection use case, applies its volumetric weight, saves it and
 * reports the outcome as StoreResult live data. The Rx chain works on the IO scheduler and
 * delivers on the main thread. The success path then continues in a coroutine scope made of the
 * provider's main context and a supervisor job, which onCleared cancels.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import app.state.StoreResult
import app.store.SaveStoreUseCase
import app.usecases.CartShippingUseCase
import app.usecases.StoreSelectionUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.Store
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreChangeViewModel(
    private val saveStoreUC: SaveStoreUseCase,
    private val changeStoreUC: StoreSelectionUseCase,
    private val volumetricWeightUC: CartShippingUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val _changeModalityStateLiveData: MutableLiveData<StoreResult>,
    private val storeMapperToView: Store.() -> com.velrevo.presentation.models.Store,
    private val job: CompletableJob = SupervisorJob()
) : DisposableViewModel() {

    /**
     * Adding the job to the context lets one cancel stop every coroutine launched by changeStore.
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(coroutineContextProvider.main() + job)

    val changeModalityState: androidx.lifecycle.LiveData<StoreResult> = _changeModalityStateLiveData

    fun changeStore() {
        addDisposable(changeStoreUC.getSuperStore()
            .doOnSubscribe { _changeModalityStateLiveData.postValue(StoreResult.Empty) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { store -> scope.launch {
                    // Suspends until the weight fetch on the IO context returns. The store is
                    // therefore saved and Success published only after it finishes normally.
                    withContext(coroutineContextProvider.io()) { volumetricWeightUC.fetchApplyVolumetricWeight(store.id) }
                    saveStore(store)
                    // storeMapperToView is an extension lambda turning the domain Store into the
                    // presentation Store. setValue relies on the scope's main context.
                    _changeModalityStateLiveData.value = StoreResult.Success(store.storeMapperToView())
                }},
                { _changeModalityStateLiveData.value = StoreResult.Cancelled },
                { _changeModalityStateLiveData.value = StoreResult.Cancelled }
            ))
    }

    fun saveStore(store: Store) {
        saveStoreUC.saveStore(store)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the supervisor job, so coroutines still running in scope, such as a pending
        // weight fetch, are cancelled with the view model.
        job.cancel()
    }

}
