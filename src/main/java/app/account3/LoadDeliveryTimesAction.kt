/*
 * A no-argument callback that opens delivery times. When the store separation flag is on, it first
 * loads the delivery times; otherwise it navigates straight to DeliveryTimesActivity.
 */
package app.account3

import android.annotation.SuppressLint
import app.department.MainThreadUtils
import app.presentation2.ObservableChainUtils
import app.state.NavigationResult
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import io.reactivex.schedulers.Schedulers

class LoadDeliveryTimesAction(val viewModel: CheckoutViewModel) : () -> Unit {

  @SuppressLint("CheckResult")
  override fun invoke() {
    if (viewModel.deliveryTimesUC.isFlagStoreSeparationEnabled()) {
      // One redirect is shared by the success and error consumers, so both outcomes end in the
      // same handler.
      val redirect = DeliveryTimesRedirect(this)
      val io = Schedulers.io()
      // PrizesLoadingConsumer runs when the subscription starts, the load runs on the IO
      // scheduler, and results arrive on the main thread.
      val disposable = ObservableChainUtils
          .compose(
              viewModel
                  .deliveryTimesUC
                  .loadDeliveryTimes()
                  .doOnSubscribe(PrizesLoadingConsumer(viewModel)),
              io,
              MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
              "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
          )
          .subscribe(
              DeliveryDaysConsumer(
                  viewModel,
                  redirect
              ),
              ErrorCallbackConsumer(redirect)
          )

      viewModel.addDisposable(disposable)
    } else {
      viewModel.navigationState.setValue(NavigationResult.GoToView(DeliveryTimesActivity::class.java))
    }
  }
}
