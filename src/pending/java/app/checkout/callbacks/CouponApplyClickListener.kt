package app.checkout.callbacks

import android.view.View
import analytics.EventBatch
import analytics.EventFactory
import analytics.TrackedEvent
import app.account3.CouponAmountConsumer
import app.account3.ErrorConsumer
import app.account3.PostStateConsumer
import app.analytics.events.CouponAddedEvent
import app.auth.retry.logOutUserIfRequired
import app.auth.retry.retryWithUpdatedToken
import app.binding.FormLayoutBinding
import app.coupons.CouponResultMapper
import app.checkout2.CouponValidationSource
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the coupon-added event before validating, so it is tracked whether or not the coupon turns
 * out valid.
 */
class CouponApplyClickListener(
    private val inputItem: FormLayoutBinding,
    private val activity: CreditsAndCouponsActivity
) : View.OnClickListener {

    fun applyCoupon() {
        val eventTracker = activity.paymentEventTracker
        val batch = EventBatch()
        CouponAddedEvent(eventTracker).invoke(batch)
        eventTracker.send(TrackedEvent(EventFactory.create(batch.properties)))

        val viewModel = activity.couponsViewModel
        val coupon = inputItem.inputField.text.toString()
        val useCase = viewModel.couponsUseCase
        // Defer builds the request on each subscription, so the token retry re-runs validation
        // with the refreshed token.
        val disposable = Single.defer(CouponValidationSource(useCase, coupon))
            .retryWithUpdatedToken(useCase.tokenRepository)
            .logOutUserIfRequired(useCase.sessionManager)
            .map(CouponResultMapper(useCase))
            .doOnSubscribe(PostStateConsumer(viewModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CouponAmountConsumer(viewModel), ErrorConsumer(viewModel))
        // Kept by the view model so the request can be disposed with it instead of outliving the
        // screen.
        viewModel.addDisposable(disposable)
    }

    override fun onClick(v: View?) {
        applyCoupon()
    }
}
