/*
 * Keeps a login flag in LiveData in step with the session state repository, and starts or stops
 * session sync based on phone verification. At construction it subscribes to status changes on the
 * io scheduler and hands them to ToggleStateConsumer on the main thread. Errors go to ErrorLogger,
 * and the subscription is registered for disposal with the view model.
 */
package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.department.MainThreadUtils
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel

class LoginStateViewModel(private val _isUserLoggedIn: MutableLiveData<Boolean> = MutableLiveData(), private val userUC: SessionUseCase) : DisposableViewModel() {
    val isLoggedIn: LiveData<Boolean> = this._isUserLoggedIn
    /** The name ToggleStateConsumer writes through. */
    val isUserLoggedIn: MutableLiveData<Boolean> get() = _isUserLoggedIn
    init {
        val sessionState = this.userUC.userSessionStateRepository.observeStatus()
        // only emits when the session state actually changes
        val distinctSessionState = sessionState.distinctUntilChanged()
        val ioScheduler = io.reactivex.schedulers.Schedulers.io()
        val mainThread = MainThreadUtils.observeMainThread(ioScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()")
        val scheduledSessionState = distinctSessionState.subscribeOn(ioScheduler).observeOn(mainThread)
        val toggleConsumer: ToggleStateConsumer<Boolean> = ToggleStateConsumer(this)
        val errorLogger: ErrorLogger<Throwable> = ErrorLogger()
        val userSessionSubscription = scheduledSessionState.subscribe(toggleConsumer, errorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(userSessionSubscription)
        // Sync runs only for a verified phone and is stopped otherwise. This is decided once, when
        // the view model is built.
        if (this.userUC.userRepository.isPhoneVerified()) {
            this.userUC.userSessionStateRepository.startSync()
        } else {
            this.userUC.userSessionStateRepository.stopSync()
        }
    }

    fun hasSession(): Boolean {
        return this.userUC.isLoggedIn()
    }
}
