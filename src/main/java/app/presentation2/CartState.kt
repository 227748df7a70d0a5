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

class CartState(
    private val userUC: SessionUseCase,
    private val editUserDataUC: UserDataEditor,
    val _profileLiveData: MutableLiveData<Event<ErrorState>>,
    val _editUserNameAndEmailLiveData: MutableLiveData<Event<ProfileState>>,
    val _editUserPhoneLiveData: MutableLiveData<Event<StoreState>>,
) : DisposableViewModel() {



    fun editUserData(firstName: String, lastName: String, email: String) {
        // subscribeOn sits below doOnSubscribe, so Loading is emitted on the io thread and must
        // use postValue. Results arrive on the main thread and are set directly. Errors other than
        // MessageException or EmptyException post nothing.
        addDisposable(editUserDataUC.editUserNameAndEmail(firstName, lastName, email)
                .doOnSubscribe { _editUserNameAndEmailLiveData.postValue(Event(ProfileState.Loading)) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ userInformation ->
                    _editUserNameAndEmailLiveData.value = Event(ProfileState.Loaded(userInformation))
                }) { throwable ->
                    if (throwable is MessageException) _editUserNameAndEmailLiveData.value = Event(ProfileState.Failure(throwable.message))
                    else if (throwable is EmptyException) {
                        // EmptyException shows the generic request-error string rather than any
                        // exception message.
                        _editUserNameAndEmailLiveData.value = Event(ProfileState.ErrorResource(R.string.error_request))
                    }
                }
        )
    }

}
