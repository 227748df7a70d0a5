package app.presentation2

import app.rx.Consumer
import app.rx.Disposable

class SubmittingObserver(private val viewModel: EmailByCountryViewModel) : Consumer<Disposable> {

    /**
     * Posts Loading when the subscription starts, from whatever thread that happens on.
     */
    override fun accept(t: Disposable) {
        viewModel.emailByCountryState.postValue(EmailResult.Loading)
    }
}
