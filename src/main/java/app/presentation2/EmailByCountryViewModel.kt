/*
 * Holds the config use case and the email result LiveData that the success and error handlers
 * write to.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.EmailResult
import app.usecases.ConfigUseCase
import app.viewmodel.DisposableViewModel

class EmailByCountryViewModel(
    val configUC: ConfigUseCase,
    val emailByCountryState: MutableLiveData<EmailResult> = MutableLiveData()
) : DisposableViewModel()
