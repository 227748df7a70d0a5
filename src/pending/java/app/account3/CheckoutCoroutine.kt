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
import observers.GeoCodingObserver
import operators.GeoCodingSubscription
import operators.MappedSingle
import operators.ResumeNextSingle
import operators.SingleDefer
import operators.SuccessActionSingle
import schedulers.SchedulerProvider

/**
 * Runs one checkout: computes savings on io, then submits the order through a chain of Single
 * operators.
 */
class CheckoutCoroutine(
    private val viewModel: CheckoutViewModel2,
    private val productIds: List<Int>,
    private val cityName: String,
    private val whoReceive: WhoReceive?
) {
  suspend fun run() {
    // The two savings calculations run one after the other, each on the io context. The
    // order-saving record is built only after both return.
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
                  .getProducts()
          )
    }
    val ordersSaving = OrdersSaving(
        savedAmount = savedAmount,
        savedWithDiscountAndPromotions = saving.discountForPromotions,
        savedWithOthers = saving.saveAgainstOthers
    )

    // Deferred checkout request, mapped and stored, then retried with a fresh token if needed
    val request = SuccessActionSingle(
        MappedSingle(
            SingleDefer(
                CheckoutOrderCallable(
                    cityName = cityName,
                    ordersSaving = ordersSaving,
                    productIds = productIds,
                    obmeRo = whoReceive?.toObmeRoDomain(),
                    checkoutUseCase = viewModel.checkoutUC
                ),
                0
            ),
            CheckoutResultMapper
        ),
        CheckoutAddressSaver(viewModel.checkoutUC)
    )
        .retryWithUpdatedToken(viewModel.checkoutUC.tokenRepository)
        .logOutUserIfRequired(viewModel.checkoutUC.clearUserInfo)

    // The error fallbacks are nested. CampaignInvalidErrorMapper wraps the request directly and is
    // given that request. CheckoutErrorMapper wraps the result of the first fallback.
    val checkout = ResumeNextSingle(
        ResumeNextSingle(request, CampaignInvalidErrorMapper(request)),
        CheckoutErrorMapper(viewModel.checkoutUC)
    )

    val io = SchedulerProvider.io
    // Subscribes on io and observes on the main thread. CheckoutLoadingConsumer is attached for
    // the subscription step.
    val scheduled = RxSingleHelper.putSingleSchedulers(
        GeoCodingSubscription(checkout, CheckoutLoadingConsumer(viewModel)),
        io,
        MainThreadUtils.mainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
        "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
    )
    val observer = GeoCodingObserver(
        CheckoutSuccessConsumer(viewModel),
        CheckoutErrorConsumer2(viewModel)
    )
    // The checkout request is built and sent only once this subscription happens.
    scheduled.subscribeObserver(observer)

    // The observer is tracked as a disposable, so clearing the view model also disposes an
    // in-flight checkout.
    viewModel.addDisposable(observer)
  }
}
