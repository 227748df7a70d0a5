/*
 * Forwards each received error to the view model's error logger.
 */
package presentation.viewmodels

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val viewModel: ChannelsViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.errorLogger(error)
    }
}
