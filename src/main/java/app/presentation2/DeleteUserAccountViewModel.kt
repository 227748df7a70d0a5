package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.ResourceResult
import app.usecases.DeleteAccountUseCase
import app.viewmodel.DisposableViewModel

/**
 * The LiveData is passed in, so whoever builds this view model decides who else observes it.
 */
class DeleteUserAccountViewModel(private val deleteUserAccountUC: DeleteAccountUseCase, val deleteUserAccountMutableLiveData: MutableLiveData<ResourceResult>) : DisposableViewModel()
