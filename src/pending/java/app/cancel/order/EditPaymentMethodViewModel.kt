package app.cancel.order

import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.EditPaymentMethodUseCase
import app.helpcenter.state.EditPaymentMethodState
import app.viewmodel.DisposableViewModel
import javax.inject.Inject

/**
 * The LiveData is public so the loading, success and error observers can write to it.
 */
class EditPaymentMethodViewModel @Inject constructor(
        val _editPaymentMethodLiveData: MutableLiveData<EditPaymentMethodState>,
        private val editPaymentMethodUC: EditPaymentMethodUseCase
) : DisposableViewModel()
