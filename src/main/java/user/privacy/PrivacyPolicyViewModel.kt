/*
 * Checks the user's privacy policy acceptance through the use case and reports the outcome as
 * DataState events. The events go to an injected MutableLiveData, which the PrivacyPolicy action
 * and consumer classes also write directly.
 */
package user.privacy

import androidx.lifecycle.MutableLiveData
import user.policy.UserPolicyOutdatedException as ApiException
import androidx.lifecycle.LiveData
import app.state.marker.DataState
import app.presentation.applySchedulers
import app.usecases.SessionUseCase
import app.usecases.UserPrivacyPolicyUseCase
import app.util.Event
import app.viewmodel.DisposableViewModel

class PrivacyPolicyViewModel(
    private val userUC: SessionUseCase,
    val userPrivacyPolicyUC: UserPrivacyPolicyUseCase,
    val _userPrivacyPolicyState: MutableLiveData<Event<DataState>>
) : DisposableViewModel() {

    /** Idle while the check runs, Loaded when it passes, Empty when outdated, Error otherwise. */
    val privacyPolicyState: LiveData<Event<DataState>> get() = _userPrivacyPolicyState

    /**
     * A logged-out user gets ErrorState at once, and the use case is never called. Otherwise Idle
     * is posted on subscription with postValue, whatever thread that runs on. Both outcomes use
     * setValue and so depend on applySchedulers delivering them on the main thread. The
     * subscription is tracked with addDisposable.
     */
    fun acceptPrivacyPolicy(user_uuid: String?) {
        if (userUC.isLoggedIn()) {
            addDisposable(
                userPrivacyPolicyUC.validatePrivacyPolicy(user_uuid)
                    .doOnSubscribe { _userPrivacyPolicyState.postValue(Event(DataState.IdleState)) }
                    .applySchedulers()
                    .subscribe(
                        { _userPrivacyPolicyState.value = Event(DataState.LoadedState) },
                        { error ->
                            if (error is ApiException) {
                                _userPrivacyPolicyState.value = Event(DataState.EmptyState)
                            } else {
                                _userPrivacyPolicyState.value = Event(DataState.ErrorState)
                            }
                        }
                    )
            )
        } else {
            _userPrivacyPolicyState.value = Event(DataState.ErrorState)
        }
    }
}
