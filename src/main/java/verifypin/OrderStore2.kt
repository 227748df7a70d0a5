package verifypin

import androidx.lifecycle.MutableLiveData
import app.validation.VerifyPinUseCase
import app.viewmodel.DisposableViewModel
import auth.loginpin.VerifyPinState

/**
 * Holds the verify-PIN use case and the state read by the VerifyPin consumers.
 */
public class OrderStore2(
  internal val verifyPinUC: VerifyPinUseCase,
  internal val verifyPinState: MutableLiveData<VerifyPinState>,
) : DisposableViewModel()
