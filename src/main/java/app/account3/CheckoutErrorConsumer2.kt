/*
 * Turns a failed checkout into a CartResult on the view model's checkoutState, with one state for
 * each known exception type. For the two product errors, product ids are narrowed from Long to
 * Int. A CampaignInvalidException sets no state here; instead it starts a request for the campaign
 * data of the failed ids, and AlraVoConsumer or ErrorStateConsumer handles the result. An
 * exception that matches no branch leaves checkoutState unchanged.
 */
package app.account3

import app.exception.EmptyException
import app.exception.MessageException
import app.exception.SilentException
import app.delivery.exception.DeliveryTimeChangedException
import app.state.CartResult
import checkout.exceptions.ProductsAlreadyBoughtException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import com.velrevo.R
import coupon.InvalidCouponException
import domain.campaign.CampaignInvalidException
import errors.InvalidUserReferredException
import io.reactivex.schedulers.Schedulers
import app.presentation2.ObservableChainUtils
import app.department.MainThreadUtils
import io.reactivex.functions.Consumer as Consumer2

class CheckoutErrorConsumer2(val viewModel: CheckoutViewModel2) : Consumer2<Throwable> {
  override fun accept(e: Throwable) {
    // The first matching type wins, so branch order matters for exception types that extend one
    // another. DeliveryTimeChangedException uses message, with null turned into an empty string,
    // while the other branches use detailMessage.
    when (e) {
      is SilentException -> viewModel.checkoutState.value = CartResult.DeletedAccountWarning

      is DeliveryTimeChangedException -> viewModel.checkoutState.value = CartResult.ErrorMessage(e.message.orEmpty())

      is ProductsNotValidException ->
        viewModel.checkoutState.value = CartResult.ErrorProductsNotValid(
            e.products.map(Long::toInt),
            e.detailMessage
        )

      is ProductsAlreadyBoughtException ->
        viewModel.checkoutState.value = CartResult.ErrorProductsAlreadyBought(
            e.products.map(Long::toInt),
            e.detailMessage
        )

      is ProductsPriceChangedException -> viewModel.checkoutState.value =
          CartResult.ErrorProductsChange(e.detailMessage)

      is InvalidCouponException -> viewModel.checkoutState.value = CartResult.InvalidCoupon(e.detailMessage)

      is InvalidUserReferredException ->
        viewModel.checkoutState.value = CartResult.InvalidUserReferred(e.detailMessage)

      is MessageException -> viewModel.checkoutState.value = CartResult.ErrorMessage(e.detailMessage)

      is EmptyException -> viewModel.checkoutState.value = CartResult.ErrorResource(R.string.error_request)

      is CampaignInvalidException -> {
        // The campaign lookup runs on the IO scheduler and is observed on the main thread, and the
        // view model keeps its disposable just as it keeps the checkout's.
        val io = Schedulers.io()
        val disposable = ObservableChainUtils
            .compose(
                viewModel.checkoutUC.getCampaignData(e.campaignIds),
                io,
                MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
            )
            .subscribe(AlraVoConsumer(viewModel), ErrorStateConsumer(viewModel))

        viewModel.addDisposable(disposable)
      }
    }
  }
}
