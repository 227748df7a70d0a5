package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.ResourceResult
import app.presentation.applySchedulers
import app.usecases.DeleteAccountCallable
import app.usecases.DeleteAccountErrorMapper
import app.usecases.DeleteAccountUseCase
import app.usecases.LogoutAction
import app.viewmodel.DisposableViewModel
import io.reactivex.Completable as a_2

/**
 * The LiveData is passed in, so whoever builds this view model decides who else observes it.
 */
class DeleteUserAccountViewModel(private val deleteUserAccountUC: DeleteAccountUseCase, val deleteUserAccountMutableLiveData: MutableLiveData<ResourceResult>) : DisposableViewModel() {

    /** The screen's names for the use case and the state. */
    val deleteUserAccountUseCase get() = deleteUserAccountUC
    val deleteUserAccountState get() = deleteUserAccountMutableLiveData

    /**
     * Deletes the account with the current token, then clears the local session: Empty when done;
     * orders in progress, connection and other failures go through ErrorStateConsumer.
     */
    fun deleteAccount() {
        addDisposable(
            a_2.defer(DeleteAccountCallable<a_2>(deleteUserAccountUC))
                .onErrorResumeNext(DeleteAccountErrorMapper<Throwable, a_2>(deleteUserAccountUC))
                .doOnComplete(LogoutAction(deleteUserAccountUC))
                .doOnSubscribe(ProgressStateObserver(this))
                .applySchedulers()
                .subscribe({ deleteUserAccountMutableLiveData.value = ResourceResult.Empty }, ErrorStateConsumer(this))
        )
    }
}
