/*
 * Handles acceptance of the privacy policy. When the screen was not opened from an update, it
 * returns result 1004 and closes. Otherwise it submits the acceptance for the activity's country
 * code through the sign-up view model, and it records the acceptance with the store flag and
 * funnel step.
 */
package app.login.callbacks

import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import app.presentation.applySchedulers
import io.reactivex.functions.Consumer as d_2
import user.privacy.PrivacyPolicyCompleteAction
import user.privacy.PrivacyPolicyErrorConsumer
import user.privacy.PrivacyPolicySuccessConsumer

class PrivacyPolicyAcceptHandler<T>(private val activity: PrivacyPoliciesActivity) : d_2<T> {
    override fun accept(value: T) {
        if (!activity.isComeFromUpdate) {
            activity.setResult(1004)
            activity.finish()
        } else {
            val viewModel = activity.signUpViewModel.value
            val completable = viewModel.userPrivacyPolicyUC.acceptPrivacyPolicy(activity.country?.code)
                .doOnSubscribe(PrivacyPolicySuccessConsumer(viewModel))
            val disposable = completable.applySchedulers()
                .subscribe(PrivacyPolicyCompleteAction(viewModel), PrivacyPolicyErrorConsumer(viewModel))
            viewModel.addDisposable(disposable)
            activity.tracker.trackPrivacyPolicyAccepted(activity.isFromStore, activity.valueFunnelStep)
        }
    }
}
