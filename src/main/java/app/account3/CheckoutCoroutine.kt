/*
 * Runs one checkout. It first computes the order's savings in two calls on the IO context, one
 * after the other. It then builds the checkout request as an RxJava Single and subscribes to it,
 * so the outcome reaches the view model only through the consumers and never as a return value.
 * The Single marks the state as loading on subscribe, maps and saves the result, and retries with
 * a refreshed token. Errors pass through two nested fallbacks before CheckoutErrorConsumer2 sees
 * them.
 */
package app.account3

import app.auth.retry.logOutUserIfRequired
import app.auth.retry.retryWithUpdatedToken
import app.deliverytime.CampaignInvalidErrorMapper
import app.deliverytime.CheckoutAddressSaver
import app.deliverytime.CheckoutErrorMapper
import app.deliverytime.CheckoutOrderCallable
import app.deliverytime.CheckoutResultMapper
import app.department.MainThreadUtils
import app.presentation2.RxSingleHelper
import com.velrevo.data.models.checkout.OrdersSaving
import com.velrevo.presentation.models.WhoReceive
import kotlinx.coroutines.withContext
import com.velrevo.domain.models.checkout.Checkout
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CheckoutCoroutine(
    private val viewModel: CheckoutViewModel2,
    private val productIds: List<Int>,
    private val cityName: String,
    private val whoReceive: WhoReceive?
) {
  suspend fun run() {
    // Total savings is computed first; the second call starts only after this block returns,
    // because each withContext suspends until its block ends.
    val savedAmount = withContext(viewModel.coroutineContextProvider.ioContext()) {
      viewModel
          .savingsInformationUseCase
          .calculateTotalSavings()
    }
    val saving = withContext(viewModel.coroutineContextProvider.ioContext()) {
      viewModel
          .savingsInformationUseCase
          .calculateSaveMoney(
              viewModel
                  .savingsInformationUseCase
                  .cartQueryRepository
                  .getSpecialAndRegularPriceSum()
          )
    }
    // Combines the total with the two parts of the saving result into the value sent with the
    // checkout request.
    val ordersSaving = OrdersSaving(savedAmount, saving.discountForPromotions, saving.saveAgainstOthers)

    // Deferred checkout request, mapped and stored, then retried with a fresh token if needed
    val request = Single.defer(
        CheckoutOrderCallable(viewModel.checkoutUC, cityName, ordersSaving, productIds.map(Int::toLong), whoReceive?.toObmeRoDomain())
    )
        .flatMap { CheckoutResultMapper.apply(it) }
        .doOnSuccess(CheckoutAddressSaver(viewModel.checkoutUC))
        .retryWithUpdatedToken(viewModel.checkoutUC.tokenRepository)
        .logOutUserIfRequired(viewModel.checkoutUC.clearUserInfo)

    // The error fallbacks are nested. CampaignInvalidErrorMapper wraps the request directly and is
    // given that request. CheckoutErrorMapper wraps the result of the first fallback.
    // Both fallbacks answer an error only, so the cast to the order never applies to a value.
    val campaignFallback = CampaignInvalidErrorMapper(request)
    val errorFallback = CheckoutErrorMapper(viewModel.checkoutUC)
    val checkout = request.onErrorResumeNext { e: Throwable -> campaignFallback.apply(e).cast(Checkout::class.java) }
        .onErrorResumeNext { e: Throwable -> errorFallback.apply(e).cast(Checkout::class.java) }

    val io = Schedulers.io()
    // The same IO scheduler is passed both as the worker and to observeMainThread;
    // CheckoutLoadingConsumer runs when the subscription starts, before the request is made.
    val scheduled = RxSingleHelper.subscribeOnIo(
        checkout.doOnSubscribe(CheckoutLoadingConsumer(viewModel)),
        io,
        MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
        "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
    )
    val observer = scheduled.subscribe(CheckoutSuccessConsumer(viewModel), CheckoutErrorConsumer2(viewModel))

    // Registering the disposable lets the view model dispose the checkout when it clears its
    // disposables.
    viewModel.addDisposable(observer)
  }
}
