/*
 * Submits the leave-comment screen. With email data present, it fetches the name for that country
 * id through the config repository, running the request on the io scheduler and delivering the
 * result on the main thread. Success and error go to the view model's email-by-country functions,
 * and the subscription is handed to the view model. Without email data, it builds the no-coverage
 * email intent directly from the default email, the user data and the selected address, opens the
 * marketplace and finishes.
 */
package app.ui.address

import app.credits.AppUtils
import app.department.MainThreadUtils
import onboarding.FunctionConsumer
import app.presentation2.EmailByCountryErrorFunction
import app.presentation2.EmailByCountrySuccessFunction
import app.presentation2.ObservableChainUtils
import app.presentation2.SubmittingObserver
import app.rx.Consumer2
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import io.reactivex.Single as Single2
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

class LeaveCommentSubmitConsumer<T>(@JvmField val activity: NotCoverageLeaveCommentActivity) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val b = activity
        // Buttons are disabled before either branch, and nothing in this consumer turns them back
        // on.
        b.setButtonsClickable(false)

        val value = b.emailData.value as EmailData?
        if (value != null) {
            val viewModel = b.viewModel.value
            val countryId = value.countryId

            val emailRequest: Single2<String> = viewModel.configUC.configRepository
                .fetchCountryName(countryId)
                .doOnSubscribe(SubmittingObserver(viewModel))
            val io: Scheduler = SchedulerProvider.io()
            // Subscribes on the io scheduler and observes on the main thread
            val scheduledRequest = ObservableChainUtils.compose(
                emailRequest, io,
                MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
            )
            val successFunction = EmailByCountrySuccessFunction(viewModel)
            val successConsumer = FunctionConsumer(successFunction, 7)
            val errorFunction = EmailByCountryErrorFunction(viewModel)
            val disposable: Disposable = scheduledRequest.subscribe(successConsumer, FunctionConsumer(errorFunction, 7))
            // The disposable is kept in the view model so it can be disposed from there; this
            // consumer keeps no reference to it.
            viewModel.addDisposable(disposable)
        } else {
            val userData = b.userDataViewModel.value
            val intent = AppUtils.createNoCoverageEmailIntent(
                b,
                userData.configUC.configRepository.getDefaultEmail(),
                userData.getUserFullName(),
                userData.getUserEmail(),
                userData.configUC.configRepository.getCityName(),
                userData.addressesUC.getSelectedAddress()?.addressText.orEmpty()
            )
            MarketplaceActivity.start(b, intent)
            b.finish()
        }
    }
}
