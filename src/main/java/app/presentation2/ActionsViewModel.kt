/*
 * Subscribes once, at construction, to the action store's stream and hands each action to a
 * BrandsResultConsumer built on this view model. Separately, dispatch forwards actions to the
 * dispatcher. The subscription is kept in a CompositeDisposable, and onCleared disposes it after
 * running the injected cleanup, so no actions are delivered once the view model is cleared.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.actions.Action
import app.actions.ActionDispatcher
import app.actions.ActionStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo as add
import functions.RxFunctions
import io.reactivex.schedulers.Schedulers
import app.state.BrandsState
import app.state.DepartmentState

class ActionsViewModel(private val actionDispatcher: ActionDispatcher, private val clearScope: () -> Unit, actionsFlowable: ActionStore, val _departmentsLiveData: MutableLiveData<DepartmentState> = MutableLiveData(), val _priteNoLiveData: MutableLiveData<BrandsState> = MutableLiveData(), val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Holds the action subscription so that onCleared can end it in one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Actions are read on the IO scheduler and delivered on the main thread; errors print a stack
     * trace, completion does nothing and the subscription takes every action.
     */
    init {
        actionsFlowable.actionFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrandsResultConsumer(this), StackTracePrinter, RxFunctions.EMPTY_ACTION)
                .add(disposables)
    }

    fun dispatch(action: Action) {
        return actionDispatcher.dispatch(action)
    }

    override fun onCleared() {
        super.onCleared()
        // The injected cleanup runs before the subscription is disposed. Once disposed, the
        // container disposes anything added to it later straight away.
        clearScope.invoke()
        disposables.dispose()
    }
}
