/*
 * Builds a PinInteractor from the scope's ResendPinUseCase and ApiResponseParser, plus two
 * schedulers that come from SchedulerProvider and MainThreadUtils rather than from the scope.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.department.MainThreadUtils
import app.scheduler.Scheduler
import app.scheduler.SchedulerProvider
import app.validation.ResendPinUseCase
import verifypin.PinInteractor

class StoreSelectionDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, PinInteractor> {
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): PinInteractor {
    val resendPinUseCase: ResendPinUseCase = `$this$single`.get<ResendPinUseCase>()
    // The scheduler is read once, so the same object is PinInteractor's third argument and also
    // the input to MainThreadUtils.mainThread, whose result fills the fourth argument.
    val ioScheduler: Scheduler = SchedulerProvider.io
    return PinInteractor(
    resendPinUseCase,
    MutableLiveData(),
    ioScheduler,
    MainThreadUtils.mainThread(ioScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
    `$this$single`.get<ApiResponseParser>(),
  )}

  public companion object {
    @JvmField
    public val INSTANCE: StoreSelectionDefinition = StoreSelectionDefinition()
  }
}
