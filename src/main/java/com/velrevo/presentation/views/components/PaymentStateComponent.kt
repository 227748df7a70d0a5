/*
 * Shows a payment-error banner with a failure reason and help text, and routes taps on its
 * change-payment link and help-center chat button to consumer classes. As a LifecycleObserver it
 * subscribes to those clicks on ON_CREATE and clears them on ON_DESTROY, so the links only respond
 * once the view is added to a lifecycle.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.databinding.ItemAlertPaymentStateBinding
import app.json.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import app.ui.listeners.PaymentActionConsumer
import app.ui.listeners.PaymentDialogConsumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.presentation2.UserInfoViewModel
import views.hide
import java.util.concurrent.TimeUnit

class PaymentStateComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), LifecycleObserver, KoinComponent {

    val userViewModel: UserInfoViewModel by inject()

    private val disposableClick: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Callback stored by setChangePaymentAction. It stays null until that is called.
     */
    var onRetryAction: (() -> Unit)? = null

    val binding: ItemAlertPaymentStateBinding

    init {
        binding = ItemAlertPaymentStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** The action of the change-payment link. */
    fun setChangePaymentAction(action: () -> Unit) {
        onRetryAction = action
    }

    fun showPaymentError(failureReason: String, paymentHelp: String) {
        // Both strings must be non-empty. Otherwise the banner is hidden and any earlier text
        // stays in the views.
        if (failureReason.isNotEmpty() && paymentHelp.isNotEmpty()) {
            binding.txvTitleAlertPaymentError.text = failureReason
            binding.txvDescriptionPaymentError.text = paymentHelp
        } else {
            this.hide()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Each click stream is throttled to one event per 500 ms. Errors go to the shared
        // ErrorConsumer.
        disposableClick.add(
            binding.txvChangePayment.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    PaymentActionConsumer(this),
                    ErrorConsumer.instance
                )
        )
        disposableClick.add(
            binding.chatButtonHelpCenterComponent.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    PaymentDialogConsumer(this),
                    ErrorConsumer.instance
                )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear rather than dispose, so a later ON_CREATE can add new subscriptions to the same
        // container.
        disposableClick.clear()
    }
}
