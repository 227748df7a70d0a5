package verifypin

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.validation.ResendPinUseCase
import app.viewmodel.DisposableViewModel
import auth.loginpin.ResendPinState
import io.reactivex.Scheduler as p_2

/**
 * Holds the use case, state and parser that the ResendPin consumers read directly.
 */
public class PinInteractor(
  internal val validationResendPinUC: ResendPinUseCase,
  internal val stateLiveData: MutableLiveData<ResendPinState>,
  internal val back: p_2,
  internal val front: p_2,
  internal val mapper: ApiResponseParser,
) : DisposableViewModel()
