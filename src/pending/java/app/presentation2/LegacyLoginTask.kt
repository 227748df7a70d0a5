/*
 * Action that saves the chosen country, then starts the legacy login and routes its outcome to
 * LoginSuccessConsumer or ServiceErrorConsumer2.
 */
package app.presentation2

import app.department.MainThreadUtils
import com.velrevo.domain.models.countries.Country

class LegacyLoginTask(private val viewModel: LegacyLoginViewModel, private val country: Country) : io.reactivex.functions.Action {
    override fun run() {
        // The country is stored before the login call is built.
        viewModel.countriesUC.saveCountry(country)
        val ioScheduler = io.reactivex.schedulers.Schedulers.io()
        val mainThread = MainThreadUtils.observeMainThread(ioScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()")
        val loginLegacy = viewModel.loginUserUC.loginLegacy().r(ioScheduler).l(mainThread)
        val successConsumer: LoginSuccessConsumer<Any?> = LoginSuccessConsumer(viewModel)
        val errorConsumer: ServiceErrorConsumer2<Any?> = ServiceErrorConsumer2(viewModel)
        val loginObserver = io.reactivex.internal.observers.ConsumerSingleObserver(successConsumer, errorConsumer)
        loginLegacy.a(loginObserver)
        // Kept among the view model's disposables so the pending login can be disposed with it.
        viewModel.addDisposable(loginObserver)
    }
}
