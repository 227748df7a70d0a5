/*
 * Handles the redeem click on the credits-and-coupons screen. Each click first records a
 * coupon-added analytics event, then validates the typed code with an Rx Single. The Single
 * retries with a refreshed token, logs the user out when required, maps the result, and posts a
 * state as soon as it is subscribed. The work runs on the io scheduler and the result is delivered
 * on the main thread. The view model's consumers receive the amount or the error, and the view
 * model keeps the subscription.
 */
package app.checkout.callbacks

import android.view.View
import analytics.EventRegistry
import analytics.EventFactory
import analytics.EventBatch as TrackedEvent
import app.account3.CouponAmountConsumer
import app.account3.CouponErrorConsumer
import app.account3.PostStateConsumer
import app.analytics.events.CouponAddedEvent
import app.auth.retry.logOutUserIfRequired
import app.auth.retry.retryWithUpdatedToken
import app.binding.CreditsAndCouponsBinding
import app.coupons.CouponResultMapper
import app.checkout2.CouponValidationSource
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CouponApplyClickListener(
    private val inputItem: CreditsAndCouponsBinding,
    private val activity: CreditsAndCouponsActivity
) : View.OnClickListener {

    fun applyCoupon() {
        val eventTracker = activity.paymentEventTracker
        val batch = EventRegistry()
        // The event writes its platform events into the batch, which is then wrapped and passed to
        // the tracker.
        CouponAddedEvent(eventTracker).invoke(batch)
        eventTracker.track(TrackedEvent(EventFactory.create(batch.platformEvents)))

        val viewModel = activity.couponsViewModel
        val coupon = inputItem.tieCouponOrCode.text.toString()
        val useCase = viewModel.couponsUC
        // defer builds the validation source at subscription time, so a token retry resubscribes
        // to a fresh request for the same code.
        val disposable = Single.defer(CouponValidationSource<Any>(useCase, coupon))
            .retryWithUpdatedToken(useCase.tokenRepository)
            .logOutUserIfRequired(useCase.clearUserInfo)
            .map(CouponResultMapper(useCase))
            .doOnSubscribe(PostStateConsumer(viewModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CouponAmountConsumer(viewModel), CouponErrorConsumer(viewModel))
        // Handing the disposable to the view model ties the request's lifetime to it rather than
        // to this listener.
        viewModel.addDisposable(disposable)
    }

    /**
     * Delegates so that applyCoupon can also be triggered programmatically, for example through
     * callOnClick.
     */
    override fun onClick(v: View?) {
        applyCoupon()
    }
}
