package app.presentation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.actions.Action
import app.actions.ActionDispatcher
import app.actions.ActionStore
import app.rx.AndroidSchedulers
import app.rx.DisposableUtils
import app.rx.NoOpConsumer
import functions.RxFunctions
import app.rx.SchedulerProvider
import app.state.BrandsState
import app.state.DepartmentState

/**
 * The LiveData holders have defaults, so callers only supply them to share or observe existing
 * instances.
 */
class ActionsViewModel(private val actionDispatcher: ActionDispatcher, private val clearScope: () -> Unit, actionsFlowable: ActionStore, val _departmentsLiveData: MutableLiveData<DepartmentState> = MutableLiveData(), val _priteNoLiveData: MutableLiveData<BrandsState> = MutableLiveData(), val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val disposables = DisposableUtils.bag()

    /**
     * Actions are read on the IO scheduler and delivered on the main thread; errors print a stack
     * trace, and completion and the subscription callback do nothing.
     */
    init {
        actionsFlowable.getActionFlow()
                .subscribeOn(SchedulerProvider.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrandsResultConsumer(this), StackTracePrinter.instance, RxFunctions.emptyAction, NoOpConsumer)
                .add(disposables)
    }

    fun dispatch(action: Action) {
        return actionDispatcher.dispatch(action)
    }

    /**
     * Clears the injected scope and then disposes the action subscription, so no results reach
     * LiveData after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        clearScope.invoke()
        disposables.dispose()
    }
}
