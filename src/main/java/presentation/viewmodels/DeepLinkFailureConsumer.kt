/*
 * Sets StoriesViewModel2's deep link state to UrlState.Failure for any Throwable that arrives, and
 * drops the error itself.
 */
package presentation.viewmodels

import app.stories.state.UrlState
import io.reactivex.functions.Consumer

class DeepLinkFailureConsumer<T: Throwable>(private val viewModel: StoriesViewModel2): Consumer<T> {

    /**
     * Deeplink failure communication
     */
    override fun accept(p0: T) {
        viewModel._deepLinkState.value = UrlState.Failure
    }
}
