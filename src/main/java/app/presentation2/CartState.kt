/*
 * Runs the profile edits for name and email, password and phone as Rx streams that start on the IO
 * scheduler and are observed on the main thread. Each stream is tied to this view model through
 * addDisposable. Each edit reports through the Event-wrapped LiveData fields passed in. The name
 * and email edit handles loading, success and failure inline. The password and phone edits hand
 * these steps to small consumer and runnable classes that receive this instance and reach its
 * fields.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.account2.UserDataEditor
import app.exception.EmptyException
import app.exception.MessageException
import app.state.ErrorState
import app.util.Event
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uistate.ProfileState
import uistate.StoreState
import app.usecases.SessionUseCase
import com.velrevo.presentation.models.myAccount.PhoneNumberData

class CartState(
    val userUC: SessionUseCase,
    private val editUserDataUC: UserDataEditor,
    val _profileLiveData: MutableLiveData<Event<ErrorState>>,
    val _editUserNameAndEmailLiveData: MutableLiveData<Event<ProfileState>>,
    val _editUserPhoneLiveData: MutableLiveData<Event<StoreState>>,
) : DisposableViewModel() {



    fun editUserData(firstName: String, lastName: String, email: String) {
        // doOnSubscribe sits above subscribeOn, so it runs on an IO thread; that is why Loading is
        // posted with postValue rather than set.
        addDisposable(editUserDataUC.editUserNameAndEmail(firstName, lastName, email)
                .doOnSubscribe { _editUserNameAndEmailLiveData.postValue(Event(ProfileState.Loading)) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ userInformation ->
                    _editUserNameAndEmailLiveData.value = Event(ProfileState.Success(userInformation))
                }) { throwable ->
                    if (throwable is MessageException) _editUserNameAndEmailLiveData.value = Event(ProfileState.Failure(throwable.detailMessage))
                    else if (throwable is EmptyException) {
                        // Any other throwable type emits nothing, so the last event observers saw
                        // stays Loading.
                        _editUserNameAndEmailLiveData.value = Event(ProfileState.ErrorResource(R.string.error_request))
                    }
                }
        )
    }

    /** Sends the new password twice; Idle while it runs, Dismissed once saved, else the error. */
    fun updateUserPassword(password: String, confirmation: String) {
        // Uses the same scheduler layout as editUserData: the subscribe-time consumer runs on an
        // IO thread, and the completion and error handlers run on the main thread.
        addDisposable(editUserDataUC.updatePassword(password, confirmation)
                .doOnSubscribe(ResultSuccessConsumer<Any>(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompletionRunnable(this), ErrorStateObserver<Throwable>(this)))
    }

    /** Saves the validated phone on the server and in the session. */
    fun postPhoneNumber(data: PhoneNumberData, phone: String) {
        // The phone data and number go to the use case unchanged. The loading state is posted on
        // subscribe, and completion or error is handled on the main thread.
        addDisposable(editUserDataUC.editPhoneNumber(data, phone)
                .doOnSubscribe(EditPhoneLoadingConsumer(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetStateRunnable(this), AuthErrorConsumer<Throwable>(this)))
    }

}
