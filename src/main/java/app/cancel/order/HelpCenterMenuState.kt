/*
 * Holds the help-center home state: the menu options and the last user order. loadHelpCenterMenu
 * fetches the options for an order and maps them with HelpCenterMenuMapper. It publishes loading,
 * success or empty on the menu LiveData and keeps a copy of the options in menuOptions. The
 * last-order LiveData and lastUserOrder are public and written by the LastUserOrder observers.
 */
package app.cancel.order

import androidx.lifecycle.MutableLiveData
import app.helpcenter.state.LastUserOrderState
import app.state.HelpCenterState
import app.usecases.HelpCenterDependencies as HelpCenterUseCase
import app.usecases.HelpCenterMenuMapper
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.helpcenter.LastUserOrder
import com.velrevo.presentation.models.HelpCenterMenuOptionModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HelpCenterMenuState @Inject constructor(
    val helpCenterUC: HelpCenterUseCase,
    val _helpCenterMenuState: MutableLiveData<HelpCenterState>,
    val _lastUserOrderLiveData: MutableLiveData<LastUserOrderState>
) : DisposableViewModel() {

    /**
     * Refilled in place on each successful load, so anyone holding this list sees the new options.
     */
    var menuOptions = mutableListOf<HelpCenterMenuOptionModel>()
    /**
     * Null until LastUserOrderSuccessObserver stores an order.
     */
    var lastUserOrder: LastUserOrder? = null

    /** The last order's loading, success or error, as the help home shows it. */
    val lastUserOrderState: androidx.lifecycle.LiveData<LastUserOrderState> get() = _lastUserOrderLiveData

    fun loadHelpCenterMenu(orderId: Long, isUpdate: Boolean) {
        // flatMap lets the mapper return its own stream for each response, and a failure there
        // reaches the same error handler.
        val disposable = helpCenterUC.helpCenterRepository.getHelpCenterOptions(orderId).flatMap(HelpCenterMenuMapper(helpCenterUC))
            .doOnSubscribe {
                // This sits above subscribeOn, so it runs on an io thread, hence postValue.
                _helpCenterMenuState.postValue(HelpCenterState.HelpCenterLoading)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    menuOptions.clear()
                    menuOptions.addAll(it)
                    // isUpdate is passed through unchanged alongside the options.
                    _helpCenterMenuState.value = HelpCenterState.Success(it, isUpdate)
                },
                {
                    // Any failure, including one from the mapper, shows as HelpCenterEmpty and
                    // leaves menuOptions as it was.
                    _helpCenterMenuState.value = HelpCenterState.HelpCenterEmpty
                }
            )
        addDisposable(disposable)
    }
}
