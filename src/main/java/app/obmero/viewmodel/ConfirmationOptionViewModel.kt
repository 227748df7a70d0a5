/*
 * Holds the repository, the state LiveData and the parser that the confirmation handlers share;
 * the handlers read mapper and write the state, and this class has no logic itself.
 */
package app.obmero.viewmodel

import app.json.ApiResponseParser
import app.repository.tasks.ConfirmationRepositories
import app.viewmodel.DisposableViewModel
import androidx.lifecycle.MutableLiveData
import result.ReturnResult

class ConfirmationOptionViewModel(
    val confirmationOptionUC: ConfirmationRepositories,
    val confirmationOptionStateMutableLiveData: MutableLiveData<ReturnResult>,
    val mapper: ApiResponseParser
): DisposableViewModel() {
}
