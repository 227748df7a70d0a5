/*
 * Takes the Disposable that a doOnSubscribe hook passes and posts EmailResult.Loading to the
 * email-by-country state, from any thread.
 */
package app.presentation2

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import app.state.EmailResult

class SubmittingObserver(private val viewModel: EmailByCountryViewModel) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        viewModel.emailByCountryState.postValue(EmailResult.Loading)
    }
}
