/*
 * Reports any error to StoriesViewModel2 by setting its deep link state to UrlState.Failure.
 */
package presentation.viewmodels

import app.stories.state.UrlState
import io.reactivex.functions.Consumer

class DeepLinkErrorConsumer<T: Throwable>(private val viewModel: StoriesViewModel2): Consumer<T> {

    /**
     * Deeplink access error communication
     */
    override fun accept(p0: T) {
        viewModel._deepLinkState.value = UrlState.Failure
    }
}
